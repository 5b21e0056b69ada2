package app.ui3;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import app.grocery2.Recipe2;
import app.grocery2.RecipeList;
import o3.f_2;
import app.recipes.RecipeApi;
import kotlin.jvm.internal.Ref;

/**
 * Refreshes the suggestion list for message 100, using the current new-entry text. All other
 * messages are ignored.
 */
public final class NewEntryHandler implements Handler.Callback {
    public final CalendarDateDialogFragment owner;

    public NewEntryHandler(CalendarDateDialogFragment newCalendarDateDialogFragment) {
        this.owner = newCalendarDateDialogFragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        CalendarDateDialogFragment fragment = this.owner;
        f_2.i("this$0", fragment);
        f_2.i("it", msg);
        if (msg.what == 100) {
            EditText entryText = fragment.newEntryText;
            if (entryText == null) {
                f_2.w0("newEntryText");
                throw null;
            }

            // Empty text skips the lookup and leaves the previous suggestions in place.
            if (!TextUtils.isEmpty(entryText.getText())) {
                entryText = fragment.newEntryText;
                if (entryText == null) {
                    f_2.w0("newEntryText");
                    throw null;
                }

                String query = entryText.getText().toString();
                Context context = fragment.context;
                if (context == null) {
                    f_2.w0("context");
                    throw null;
                }

                RecipeApi api = new RecipeApi(context);
                Ref.ObjectRef result = new Ref.ObjectRef();
                f_2.q0((scope, cont) -> new MealListCoroutine(result, api, query).invoke(cont));
                // result.element is read right after q0 returns, so it must already hold a RecipeList by
                // then. pendingEntries is replaced wholesale, not merged.
                fragment.pendingEntries = ((RecipeList) result.element).recipes;
                ArrayAdapter adapter = fragment.suggestionAdapter;
                if (adapter == null) {
                    f_2.w0("newEntryRecipesAdapter");
                    throw null;
                }

                // Cleared first so the new names replace the old suggestions rather than adding to
                // them.
                adapter.clear();

                int size = fragment.pendingEntries.size();
                for (int index = 0; index < size; ++index) {
                    Object entry = fragment.pendingEntries.get(index);
                    f_2.h("get(...)", entry);
                    Recipe2 recipe = (Recipe2) entry;
                    ArrayAdapter suggestions = fragment.suggestionAdapter;
                    if (suggestions == null) {
                        f_2.w0("newEntryRecipesAdapter");
                        throw null;
                    }

                    suggestions.add(recipe.name);
                }

                adapter = fragment.suggestionAdapter;
                if (adapter == null) {
                    f_2.w0("newEntryRecipesAdapter");
                    throw null;
                }

                // One notification after all names are added, covering the clear as well.
                adapter.notifyDataSetChanged();
            }
        }

        // Returning false means the message is not consumed, so the Handler's own handleMessage
        // still runs.
        return false;
    }

}
