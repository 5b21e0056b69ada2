/*
 * Click handler for a GroceryListEdit fragment. Kinds 0 and 1 add a blank item. Any other kind
 * rebuilds the list's items from the adapter rows and saves them. The save replaces the items with
 * one GroceryListItem per row, using the row index as its position. It then runs groceryListUpdate
 * with a new RecipeApi, and the result comes back in a BooleanRef. Success shows a toast and
 * navigates to GroceryListsFragment; failure shows a longer toast and stays on screen. Each read
 * of an unset fragment property throws UninitializedPropertyAccessException naming it.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Ref.BooleanRef;
import app.grocery2.FullGroceryList;
import app.grocery2.GroceryListItem;
import app.recipes.RecipeApi;
import kotlin.jvm.internal.Intrinsics;

import com.selmevan.stephanieskitchen.GroceryListEdit;
import com.selmevan.stephanieskitchen.MainActivity;
import com.selmevan.stephanieskitchen.R;

import java.util.ArrayList;
import app.runtime.KotlinDefaults;
import androidx.navigation.Navigation;

public final class GroceryListEditClickListener implements View.OnClickListener {

	public final GroceryListEdit edit;

  /**
   * Kinds 0 and 1 both add a blank item; every other value saves.
   */
  public final int kind;

	public GroceryListEditClickListener(GroceryListEdit edit, int kind) {
    this.kind = kind;
		this.edit = edit;
	}

  @Override
  public void onClick(View view) {
    GroceryListEdit editFragment = edit;
    switch (kind) {
      case 0: {
        Intrinsics.checkNotNullParameter(editFragment, "this$0");
        editFragment.addBlankItem();
        return;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(editFragment, "this$0");
        editFragment.addBlankItem();
        return;
      }
      default: {
        {
          //Copies the adapter's items into the grocery list, then saves it
          Intrinsics.checkNotNullParameter(editFragment, "this$0");
          FullGroceryList list = editFragment.groceryList;
          if (list == null) {
            // This call always throws, so the following throw null is never reached and only ends
            // the branch.
            Intrinsics.throwUninitializedPropertyAccessException("groceryList");
            throw null;
          }

          // The old items are replaced, not appended to, so rows taken out of the adapter do not
          // reach the saved list.
          list.items = new ArrayList();
          GroceryEditAdapter adapter = editFragment.itemsAdapter;
          if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsAdapter");
            throw null;
          }

          // The count is read once, so the loop covers the rows present when the click happened.
          int count = adapter.getCount();
          // The row index becomes each item's last constructor argument, so saved order follows
          // adapter order: the third row gets 2.
          for (int position = 0; position < count; ++position) {
            GroceryEditAdapter currentAdapter = editFragment.itemsAdapter;
            if (currentAdapter == null) {
              Intrinsics.throwUninitializedPropertyAccessException("groceryListItemsAdapter");
              throw null;
            }

            GroceryListEditItem editItem = currentAdapter.getItem(position);
            FullGroceryList groceryList = editFragment.groceryList;
            if (groceryList == null) {
              Intrinsics.throwUninitializedPropertyAccessException("groceryList");
              throw null;
            }

            ArrayList items = groceryList.items;
            final String amount = editItem.amount;
            final String itemName = editItem.item;
            final String recipe = editItem.recipe;
            // id, recipeId, recipe and purchased are copied straight from the edit row; amount and
            // item take the row's current values.
            items.add(new GroceryListItem(
                editItem.id,
                amount,
                itemName,
                editItem.recipeId,
                recipe,
                editItem.purchased,
                position));
          }

          Context context = editFragment.context;
          if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
          }

          // A new API object is built from the fragment's context on each save.
          RecipeApi api = new RecipeApi(context, 6);
          BooleanRef isSuccessHolder = new BooleanRef();
          final GroceryListEdit owner = editFragment;
          // groceryListUpdate gets the fragment, whose groceryList now holds the rebuilt items,
          // and reports into isSuccessHolder, which starts false.
          KotlinDefaults.runBlocking((scope, cont) -> GroceryListDeleteKt.groceryListUpdate(isSuccessHolder, api, owner, cont));
          if (isSuccessHolder.element) {
            Context ctx = editFragment.context;
            if (ctx == null) {
              Intrinsics.throwUninitializedPropertyAccessException("context");
              throw null;
            }

            StringBuilder builder = new StringBuilder("Successfully saved ");
            FullGroceryList savedList = editFragment.groceryList;
            if (savedList == null) {
              Intrinsics.throwUninitializedPropertyAccessException("groceryList");
              throw null;
            }

            Toast.makeText(ctx, builder.append(savedList.name).toString(), Toast.LENGTH_SHORT).show();
            Context ctxt = editFragment.context;
            if (ctxt == null) {
              Intrinsics.throwUninitializedPropertyAccessException("context");
              throw null;
            }

            // The context is cast to MainActivity, so a context of any other type throws
            // ClassCastException here.
            Navigation.findNavController((MainActivity)ctxt, R.id.nav_host_fragment).navigate(R.id.GroceryListsFragment, null);
          }
          else {
            Context errorContext = editFragment.context;
            if (errorContext == null) {
              Intrinsics.throwUninitializedPropertyAccessException("context");
              throw null;
            }

            StringBuilder builder = new StringBuilder("Unable to save ");
            FullGroceryList failedList = editFragment.groceryList;
            if (failedList == null) {
              Intrinsics.throwUninitializedPropertyAccessException("groceryList");
              throw null;
            }

            // On failure the toast stays longer and no navigation happens, so the user remains on
            // the edit screen.
            Toast.makeText(errorContext, builder.append(failedList.name).toString(), Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }
}
