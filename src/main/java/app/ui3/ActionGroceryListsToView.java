/*
 * Navigation directions from the grocery lists fragment to the grocery list view fragment,
 * carrying one list id. getArguments puts the id in a new Bundle under "groceryListId", and
 * getActionId returns the matching action resource. equals, hashCode and toString all depend on
 * that id alone, so directions for the same list are equal and hash alike.
 */
package app.ui3;

import android.os.Bundle;

import com.selmevan.stephanieskitchen.R;

import androidx.navigation.NavDirections;

public final class ActionGroceryListsToView implements NavDirections {

  public final int groceryListId;

  public ActionGroceryListsToView(int groceryListId) {
    this.groceryListId = groceryListId;
  }

  @Override
  public Bundle getArguments() {
    Bundle result = new Bundle();
    result.putInt("groceryListId", this.groceryListId);
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.action_GroceryListsFragment_to_GroceryListViewFragment;
  }

  @Override
  public boolean equals(Object object) {
    // Identity returns true at once. Otherwise a null or another class gives false, and only then
    // are the ids compared.
    if (this != object) {
      if (object != null && this.getClass() == object.getClass()) {
        ActionGroceryListsToView that = (ActionGroceryListsToView) object;
        return this.groceryListId == that.groceryListId;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    return Integer.hashCode(groceryListId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The text names the full action, so it is longer than the class name.
    sb.append("ActionGroceryListsFragmentToGroceryListViewFragment(");
    sb.append("groceryListId=").append(this.groceryListId);
    sb.append(")");
    return sb.toString();
  }
}
