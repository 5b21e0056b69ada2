/*
 * Navigation direction from a recipe screen to the recipe form that carries the recipe id being
 * worked on. getActionId returns a fixed action resource and getArguments puts the id into a new
 * Bundle on each call. Equality and hash depend only on recipeId.
 */
package app.ui3;

import android.os.Bundle;

import com.selmevan.stephanieskitchen.R;

public final class ActionRecipeFragmentToRecipeFormFragment implements androidx.navigation.NavDirections {
    public final int recipeId;

    public ActionRecipeFragmentToRecipeFormFragment(int recipeId) {
        this.recipeId = recipeId;
    }

    public final int getActionId() {
        return R.id.action_RecipeFragment_to_RecipeFormFragment;
    }

    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // The Bundle key is recipeId, the same key the calendar-to-recipe direction uses for its
        // id.
        result.putInt("recipeId", this.recipeId);
        return result;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ActionRecipeFragmentToRecipeFormFragment)) {
            return false;
        } else {
            ActionRecipeFragmentToRecipeFormFragment actionRecipeFragmentToRecipeFormFragment = (ActionRecipeFragmentToRecipeFormFragment)object;
            if (this.recipeId != actionRecipeFragmentToRecipeFormFragment.recipeId) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.recipeId);
    }

    public final String toString() {
        return "ActionRecipeFragmentToRecipeFormFragment(recipeId=" + this.recipeId + ")";
    }
}
