/*
 * Handler callback that refreshes a CalendarDateDialogFragment's recipe suggestions from the text
 * in its new-entry field. On a message with what 100 and a non-empty field, it looks up matching
 * recipes with a blocking call and stores them as pendingEntries. It then rebuilds
 * suggestionAdapter from their names in the same order, so position i in the adapter matches entry
 * i in pendingEntries. Every message returns false, so the Handler still passes it on to its own
 * handleMessage.
 */
package app.ui3;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import app.grocery2.Recipe2;
import app.grocery2.RecipeList;
import kotlin.jvm.internal.Intrinsics;
import app.recipes.RecipeApi;
import kotlin.jvm.internal.Ref;
import app.runtime.KotlinDefaults;

public final class NewEntryHandler implements Handler.Callback {
    public final CalendarDateDialogFragment owner;

    public NewEntryHandler(CalendarDateDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        CalendarDateDialogFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(msg, "it");
        // Messages with any other what value change nothing, and neither does a message that
        // arrives while the field is empty.
        if (msg.what == 100) {
            EditText entryText = fragment.newEntryText;
            if (entryText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("newEntryText");
                throw null;
            }

            if (!TextUtils.isEmpty(entryText.getText())) {
                entryText = fragment.newEntryText;
                if (entryText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newEntryText");
                    throw null;
                }

                // The raw field text is the query. It is not trimmed, so spaces are sent as typed.
                String query = entryText.getText().toString();
                Context context = fragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }

                RecipeApi api = new RecipeApi(context);
                Ref.ObjectRef result = new Ref.ObjectRef();
                // runBlocking blocks the thread running this handler until the lookup finishes.
                KotlinDefaults.runBlocking((scope, cont) -> new MealListCoroutine(result, api, query).invoke(cont));
                // result.element is read right after runBlocking returns, so it must already hold a RecipeList by
                // then. pendingEntries is replaced wholesale, not merged.
                fragment.pendingEntries = ((RecipeList) result.element).recipes;
                ArrayAdapter adapter = fragment.suggestionAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newEntryRecipesAdapter");
                    throw null;
                }

                // Cleared before refilling so that names from the previous query do not remain. An
                // empty result leaves the list empty.
                adapter.clear();

                int size = fragment.pendingEntries.size();
                for (int index = 0; index < size; ++index) {
                    Object entry = fragment.pendingEntries.get(index);
                    Intrinsics.checkNotNullExpressionValue(entry, "get(...)");
                    Recipe2 recipe = (Recipe2) entry;
                    ArrayAdapter suggestions = fragment.suggestionAdapter;
                    if (suggestions == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("newEntryRecipesAdapter");
                        throw null;
                    }

                    // Only the recipe name is shown, and the full recipe stays in pendingEntries
                    // at the same index.
                    suggestions.add(recipe.name);
                }

                adapter = fragment.suggestionAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("newEntryRecipesAdapter");
                    throw null;
                }

                adapter.notifyDataSetChanged();
            }
        }

        return false;
    }

}
