/*
 * Navigation direction from the grocery list view to the grocery list editor that carries one int
 * list id. getActionId returns a fixed action resource, and getArguments builds a fresh Bundle
 * with the id under "groceryListId" each time it is called. equals and hashCode depend only on
 * groceryListId, so two directions for the same list compare equal.
 */
package app.ui3;

import android.os.Bundle;

import com.selmevan.stephanieskitchen.R;

public final class ActionGroceryListViewFragmentToGroceryListEditFragment implements androidx.navigation.NavDirections {
    public final int groceryListId;

    public ActionGroceryListViewFragmentToGroceryListEditFragment(int groceryListId) {
        this.groceryListId = groceryListId;
    }

    public final int getActionId() {
        return R.id.action_GroceryListViewFragment_to_GroceryListEditFragment;
    }

    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("groceryListId", this.groceryListId);
        return result;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ActionGroceryListViewFragmentToGroceryListEditFragment)) {
            return false;
        } else {
            ActionGroceryListViewFragmentToGroceryListEditFragment actionGroceryListViewFragmentToGroceryListEditFragment = (ActionGroceryListViewFragmentToGroceryListEditFragment)object;
            if (this.groceryListId != actionGroceryListViewFragmentToGroceryListEditFragment.groceryListId) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the id unchanged, so list 12 hashes to 12.
        return Integer.hashCode(this.groceryListId);
    }

    public final String toString() {
        // With id 12 this yields
        // ActionGroceryListViewFragmentToGroceryListEditFragment(groceryListId=12), naming the
        // class and its only field.
        return "ActionGroceryListViewFragmentToGroceryListEditFragment(groceryListId=" + this.groceryListId + ")";
    }
}
