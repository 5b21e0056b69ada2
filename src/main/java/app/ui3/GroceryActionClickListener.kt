/*
 * Handles the two click actions of a grocery list view, chosen by kind. Kind 0 navigates to the
 * edit fragment for the shown list's id. Any other kind copies the list into a new GroceryList and
 * asks RecipeApi to show a delete dialog. That dialog is given a kind 6 CallbackBridge tied to the
 * list view.
 */
package app.ui3

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.grocery2.GroceryList
import app.recipes.RecipeApi
import com.selmevan.stephanieskitchen.GroceryListView
import com.selmevan.stephanieskitchen.R

class GroceryActionClickListener(val listView: GroceryListView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val navHost = listView.requireActivity()
                    .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val navController = navHost.navController
                navController.navigate(
                    ActionGroceryListViewFragmentToGroceryListEditFragment(
                        listView.groceryList.id
                    )
                )
            }
            else -> {
                val api = RecipeApi(listView.context, 3)
                val groceryList = listView.groceryList
                // A fresh GroceryList built from the same six fields is passed to the dialog, not
                // the listView.groceryList instance itself.
                val groceryList2 = GroceryList(
                    groceryList.id,
                    groceryList.name,
                    groceryList.dateInserted,
                    groceryList.sharedBy,
                    groceryList.purchasedCount,
                    groceryList.itemCount
                )
                api.showDeleteItemDialog(groceryList2, CallbackBridge(6, listView))
            }
        }
    }
}
