/*
 * Navigation directions from the recipe list to a single recipe, carrying its id. Equality and
 * hashing use only recipeId, so two actions for the same recipe are equal.
 */
package app.ui3;

import android.os.Bundle;

import com.selmevan.stephanieskitchen.R;
import androidx.navigation.NavDirections;

/**
 * Navigation action to the recipe screen. The bundle from getArguments() carries recipeId under the key
 * "recipeId", which must match the argument name the destination reads.
 */
public final class RecipesToRecipeAction implements NavDirections {
    public final int recipeId;

    public RecipesToRecipeAction(int recipeId) {
        this.recipeId = recipeId;
    }

    @Override
    public final int getActionId() {
        return R.id.action_RecipesFragment_to_RecipeFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so callers may change it without affecting this
        // action.
        Bundle result = new Bundle();
        result.putInt("recipeId", this.recipeId);
        return result;
    }

    @Override
    public String toString() {
        // The text uses the name ActionRecipesFragmentToRecipeFragment rather than the class name.
        return "ActionRecipesFragmentToRecipeFragment(recipeId=" + this.recipeId + ")";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.recipeId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RecipesToRecipeAction)) {
            return false;
        } else {
            RecipesToRecipeAction action = (RecipesToRecipeAction)other;
            return this.recipeId == action.recipeId;
        }
    }
}
