/*
 * Handles the row actions for a grocery list: kind 0 navigates to the list's view screen, kind 1
 * to its edit screen, and any other kind opens a delete dialog. Navigation goes through the main
 * activity's NavHostFragment and passes the list id.
 */
package app.ui3

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.grocery2.GroceryList
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.MainActivity
import com.selmevan.stephanieskitchen.R

class GroceryListClickListener(
    private val adapter: GroceryListAdapter,
    private val groceryList: GroceryList,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                // Assumes the adapter's context is the MainActivity; any other context throws
                // ClassCastException.
                val mainActivity = adapter.context as MainActivity
                val navHostFragment =
                    mainActivity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                navHostFragment.navController.navigate(ActionGroceryListsToView(groceryList.id))
            }
            1 -> {
                val mainActivity = adapter.context as MainActivity
                val navHostFragment =
                    mainActivity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                navHostFragment.navController.navigate(ActionGroceryListsToEdit(groceryList.id))
            }
            else -> {
                // Any kind other than 0 or 1 ends up here, so an unknown code acts as delete.
                RecipeApi(adapter.context, 3).showDeleteItemDialog(
                    groceryList,
                    CallbackBridge(7, adapter)
                )
            }
        }
    }
}
