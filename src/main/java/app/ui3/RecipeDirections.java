package app.ui3;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selmevan.stephanieskitchen.R;

/** Where the recipe screen goes after its recipe is deleted: the recipe list, leaving the recipe. */
public final class RecipeDirections {
    public static NavDirections actionAfterDelete() {
        return new ActionOnlyNavDirections(R.id.action_RecipeFragment_to_RecipesFragment);
    }
}
