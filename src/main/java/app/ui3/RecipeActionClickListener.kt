/*
 * Handles a recipe screen's two click actions, chosen by kind. Kind 0 opens the form fragment for
 * the loaded recipe's id. Any other kind builds a confirmation dialog that names the recipe. Its
 * delete button is handled by a kind 1 DialogClickListener and its cancel button by a kind 4
 * DialogCancelListener.
 */
package app.ui3

import android.app.AlertDialog
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.selmevan.stephanieskitchen.R
import com.selmevan.stephanieskitchen.Recipe

class RecipeActionClickListener(val recipe: Recipe, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {

                val navHost = recipe.requireActivity()
                    .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val navController = navHost.navController
                navController.navigate(
                    ActionRecipeFragmentToRecipeFormFragment(
                        recipe.recipe.recipeId
                    )
                )
            }
            else -> {

                val delete = AlertDialog.Builder(recipe.context)
                // The title is the localized prompt, a space, the recipe name and a question mark.
                // For a recipe named Soup it reads as the prompt followed by " Soup?".
                delete.setTitle(
                    recipe.requireContext().getString(R.string.you_sure_delete) +
                            " " + recipe.recipe.name + "?"

                )

                delete.setPositiveButton(
                    recipe.requireContext().getString(R.string.delete),
                    DialogClickListener(1, recipe));
                delete.setNegativeButton(
                    recipe.requireContext().getString(R.string.cancel),
                    DialogCancelListener(4)
                );
                delete.show();
            }
        }
    }
}
