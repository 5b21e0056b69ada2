/*
 * Spinner listener that turns a selection into an action and then resets the spinner. Rows from
 * position 2 onward map to GroceryList entries in items, position 1 opens the new-list dialog
 * through the api with refreshCallback, and position 0 does nothing beyond the reset. Every
 * selection ends with the spinner back on row 0 without animation, so the same row can be picked
 * again.
 */
package app.ui3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import app.grocery2.GroceryList;
import app.recipes.RecipeApi;

import com.selmevan.stephanieskitchen.R;

import java.util.ArrayList;
import app.runtime.KotlinDefaults;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final kotlin.jvm.functions.Function0 refreshCallback;
    public final ArrayList items;
    public final RecipeApi api;
    public final int recipeId;
    public final Spinner spinner;

    public SpinnerSelectionListener(RecipeApi api, ArrayList items, kotlin.jvm.functions.Function0 refreshCallback, int recipeId, Spinner spinner) {
        this.api = api;
        this.items = items;
        this.refreshCallback = refreshCallback;
        this.recipeId = recipeId;
        this.spinner = spinner;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The first two spinner rows are not grocery lists.
        int listIndex = position - 2;
        RecipeApi current = this.api;
        // A list row runs ValidateItemJob with the raw position, then reads added.element to choose the
        // toast. Success uses the short duration and failure the long one.
        if (listIndex >= 0) {
            // The job gets a fresh RecipeApi built from the current one's appContext, while the
            // toasts still use current.appContext.
            RecipeApi manager = new RecipeApi(current.appContext);
            kotlin.jvm.internal.Ref.BooleanRef added = new kotlin.jvm.internal.Ref.BooleanRef();
            KotlinDefaults.runBlocking((scope, cont) -> ValidateItemJobKt.validateItemJob(added, manager, this.recipeId, this.items, position, cont));
            if (added.element) {
                // The name comes from items at the shifted index, so position 3 names the
                // GroceryList at items index 1.
                String message = current.appContext.getString(R.string.added_to) + " " + ((GroceryList)this.items.get(listIndex)).name;
                Toast.makeText(current.appContext, message, Toast.LENGTH_SHORT).show();
            } else {
                String message = current.appContext.getString(R.string.could_not_add) + " " + ((GroceryList)this.items.get(listIndex)).name;
                Toast.makeText(current.appContext, message, Toast.LENGTH_LONG).show();
            }
        } else if (position - 1 >= 0) {
            int recipeId = this.recipeId;
            kotlin.jvm.functions.Function0 callback = this.refreshCallback;
            current.showNewListDialog(recipeId, callback);
        }

        this.spinner.setSelection(0, false);
    }

    /**
     * No action is needed here, because every selection already resets the spinner to row 0.
     */
    public final void onNothingSelected(AdapterView parent) {
    }
}
