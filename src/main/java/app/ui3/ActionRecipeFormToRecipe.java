/*
 * Navigation directions from the recipe form fragment to the recipe fragment, carrying one recipe
 * id. getArguments puts the id in a new Bundle under "recipeId". equals and hashCode compare only
 * that id, so two instances built with the same id are equal and hash alike.
 */
package app.ui3;

import android.os.Bundle;

import com.selmevan.stephanieskitchen.R;

import androidx.navigation.NavDirections;

public final class ActionRecipeFormToRecipe implements NavDirections {
  public final int recipeId;

  public ActionRecipeFormToRecipe(int recipeId) {
    this.recipeId = recipeId;
  }

  @Override
  public int getActionId() {
    return R.id.action_RecipeFormFragment_to_RecipeFragment;
  }

  @Override
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    bundle.putInt("recipeId", this.recipeId);
    return bundle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // A getClass check rather than instanceof, so only this exact class can compare equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionRecipeFormToRecipe that = (ActionRecipeFormToRecipe) object;
    return (recipeId == that.recipeId);
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(recipeId);
  }

  @Override
  public String toString() {
    return "ActionRecipeFormFragmentToRecipeFragment(recipeId="
      + recipeId
      + ")";
  }
}
