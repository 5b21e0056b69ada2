package app.ui3;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.selmevan.stephanieskitchen.R;
import d4.g_2;
import o3.f_2;
import app.recipes.RecipeApi;
import v3.a_2;
import w3.l_2;
import w3.n_2;

/**
 * Handles the dialog button. It saves the input through TrimmedTextSaver, then runs CheckBoolJob
 * with recipeId and the save result, and reports the outcome in a toast.
 */
public final class AddToListClickListener implements DialogInterface.OnClickListener {
    public final EditText inputField;
    public final RecipeApi owner;
    public final a_2 onAdded;
    public final int recipeId;

    public AddToListClickListener(EditText inputField, RecipeApi owner, a_2 onAdded, int recipeId) {
        this.inputField = inputField;
        this.owner = owner;
        this.onAdded = onAdded;
        this.recipeId = recipeId;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        int recipeId = this.recipeId;
        final EditText inputField = this.inputField;
        f_2.i("$inputField", inputField);
        final RecipeApi api = this.owner;
        f_2.i("this$0", api);
        // When the text after g_2.V0 is empty, nothing happens and the dialog stays open.
        if (!f_2.a(g_2.V0(inputField.getText().toString()).toString(), "")) {
            final Context context = api.appContext;
            RecipeApi listApi = new RecipeApi(context, 6);
            n_2 listResult = new n_2();
            f_2.q0(new TrimmedTextSaver(listResult, listApi, inputField, null));
            String text;
            int duration;
            // A listResult.h of 0 means the save failed, and the recipe step is skipped.
            if (listResult.h != 0) {
                RecipeApi recipeApi = new RecipeApi(context);
                l_2 addedResult = new l_2();
                f_2.q0(new CheckBoolJob(addedResult, recipeApi, recipeId, listResult, null));
                if (addedResult.h) {
                    // onAdded is optional and runs only when the recipe step succeeded.
                    a_2 onAdded = this.onAdded;
                    if (onAdded != null) {
                        onAdded.a();
                    }

                    text = context.getString(R.string.added_to) + " " + inputField.getText();
                    // 0 is Toast.LENGTH_SHORT and 1 is LENGTH_LONG, so failure messages stay on
                    // screen longer.
                    duration = 0;
                } else {
                    text = context.getString(R.string.list_saved_not_recipe);
                    duration = 1;
                }
            } else {
                text = context.getString(R.string.list_error);
                duration = 1;
            }

            Toast.makeText(context, (CharSequence)text, duration).show();
            // Once input is non-empty, the dialog is dismissed in all three outcomes.
            dialog.dismiss();
        }

    }
}
