/*
 * Dialog button handler that saves the typed list name, then adds a recipe to that list and
 * reports the outcome in a toast. Two blocking coroutine calls run in order. The first fills
 * listResult, and the second receives that same holder together with recipeId, so the recipe step
 * depends on the first step's result. The dialog is dismissed after the toast in every case except
 * blank input.
 */
package app.ui3;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.selmevan.stephanieskitchen.R;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.recipes.RecipeApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import app.runtime.KotlinDefaults;

public final class AddToListClickListener implements DialogInterface.OnClickListener {
    public final EditText inputField;
    public final RecipeApi owner;
    public final Function0 onAdded;
    public final int recipeId;

    public AddToListClickListener(EditText inputField, RecipeApi owner, Function0 onAdded, int recipeId) {
        this.inputField = inputField;
        this.owner = owner;
        this.onAdded = onAdded;
        this.recipeId = recipeId;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        int recipeId = this.recipeId;
        final EditText inputField = this.inputField;
        Intrinsics.checkNotNullParameter(inputField, "$inputField");
        final RecipeApi api = this.owner;
        Intrinsics.checkNotNullParameter(api, "this$0");
        // When the text after trim is empty, nothing happens and the dialog stays open.
        if (!Intrinsics.areEqual(StringsKt.trim(inputField.getText().toString()).toString(), "")) {
            final Context context = api.appContext;
            RecipeApi listApi = new RecipeApi(context, 6);
            Ref.IntRef listResult = new Ref.IntRef();
            // runBlocking waits for the save on the calling thread, so listResult is filled before
            // it is read below.
            KotlinDefaults.runBlocking((scope, cont) -> TrimmedTextSaverKt.trimmedTextSaver(listResult, listApi, inputField, cont));
            String text;
            int duration;
            // A listResult.element of 0 means the save failed, and the recipe step is skipped.
            if (listResult.element != 0) {
                RecipeApi recipeApi = new RecipeApi(context);
                Ref.BooleanRef addedResult = new Ref.BooleanRef();
                // addedResult is read only after this call returns, and it stays false unless the
                // job sets it.
                KotlinDefaults.runBlocking((scope, cont) -> CheckBoolJobKt.addRecipeToListJob(addedResult, recipeApi, recipeId, listResult, cont));
                if (addedResult.element) {
                    Function0 onAdded = this.onAdded;
                    // onAdded may be null, in which case success only shows the toast.
                    if (onAdded != null) {
                        onAdded.invoke();
                    }

                    // The toast shows the field's untrimmed text, so an entry of "  Soup " appears
                    // with its spaces.
                    text = context.getString(R.string.added_to) + " " + inputField.getText();
                    // Success is LENGTH_SHORT and failure LENGTH_LONG, so failure messages stay on
                    // screen longer.
                    duration = Toast.LENGTH_SHORT;
                } else {
                    text = context.getString(R.string.list_saved_not_recipe);
                    duration = Toast.LENGTH_LONG;
                }
            } else {
                text = context.getString(R.string.list_error);
                duration = Toast.LENGTH_LONG;
            }

            Toast.makeText(context, text, duration).show();
            // Reached on all three outcomes, including both failures.
            dialog.dismiss();
        }

    }
}
