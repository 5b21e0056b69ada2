/*
 * Handles a dialog click in one of two ways, chosen by kind. With 0, it pops the back stack of the
 * given fragment manager. With any other value, it deletes the given recipe through
 * deleteRecipeJob and shows a toast naming the recipe. On success it also navigates with the
 * after-delete action. Either way the dialog is dismissed.
 */
package app.ui3

import android.content.DialogInterface
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Ref
import com.selmevan.stephanieskitchen.R
import com.selmevan.stephanieskitchen.Recipe
import kotlinx.coroutines.runBlocking

/**
 * target must be a FragmentManager when kind is 0 and a Recipe otherwise; a mismatch throws
 * ClassCastException in onClick.
 */
class DialogClickListener(private val kind: Int, private val target: Any) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.kind) {
            0 -> {
                val fragmentManager = target as FragmentManager
                fragmentManager.popBackStack()
                dialog.dismiss()
            }
            else -> {
                val recipe = target as Recipe

                val result = Ref.BooleanRef()
                // runBlocking holds the click's thread until the delete finishes, which has
                // written its outcome into result.
                runBlocking {
                    deleteRecipeJob(recipe, result)
                }
                if (result.element) {
                    Toast.makeText(
                        recipe.context, recipe.requireContext().getString(R.string.deleted) + " " + recipe.recipe.name,
                        Toast.LENGTH_SHORT
                    ).show()
                    val navHostFragment = recipe.requireActivity().supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    navHostFragment.navController.navigate(RecipeDirections.actionAfterDelete())
                }
                else {
                    Toast.makeText(
                        recipe.context,
                        recipe.requireContext().getString(R.string.error_deleting) + " " + recipe.recipe.name,
                        Toast.LENGTH_LONG
                    ).show()
                }
                dialog.dismiss()
            }
        }
    }

}
