/*
 * Navigation directions from the grocery lists fragment to the grocery list edit fragment,
 * carrying one list id. getArguments packs the id under "groceryListId" and getActionId gives the
 * action resource. equals and hashCode look only at the id, so two instances with the same id
 * compare equal.
 */
package app.ui3;

import android.os.Bundle;

import com.selmevan.stephanieskitchen.R;

import androidx.navigation.NavDirections;

public final class ActionGroceryListsToEdit implements NavDirections {
  public final int groceryListId;

  public ActionGroceryListsToEdit(int groceryListId) {
    this.groceryListId = groceryListId;
  }

  @Override
  public Bundle getArguments() {
    // A new Bundle is built on each call, so changing one result has no effect on later calls.
    Bundle bundle = new Bundle();
    bundle.putInt("groceryListId", this.groceryListId);
    return bundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_GroceryListsFragment_to_GroceryListEditFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object == null || this.getClass() != object.getClass()) {
      return false;
    } else {
      ActionGroceryListsToEdit that = (ActionGroceryListsToEdit)object;
      return this.groceryListId == that.groceryListId;
    }
  }

  @Override
  public int hashCode() {
    // It hashes the same single field that equals compares, which keeps the equals/hashCode
    // contract.
    return Integer.hashCode(groceryListId);
  }

  @Override
  public String toString() {
    return "ActionGroceryListsFragmentToGroceryListEditFragment(groceryListId="
      + groceryListId
      + ")";
  }
}
