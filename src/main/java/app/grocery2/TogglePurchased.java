/*
 * Wraps one grocery list item id; equality and the hash are that int alone, and toString prints it
 * under the label grocery_list_item_id.
 */
package app.grocery2;

import app.util.DataUtil;

public final class TogglePurchased {
    public final int groceryListItemId;

    public TogglePurchased(int groceryListItemId) {
        super();

        this.groceryListItemId = groceryListItemId;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TogglePurchased) {
                TogglePurchased that = (TogglePurchased) other;

                return this.groceryListItemId == that.groceryListItemId;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so id 42 hashes to 42.
        return Integer.hashCode(this.groceryListItemId);
    }

    @Override
    public String toString() {
        StringBuilder builder;

        builder = new StringBuilder();

        builder.append("TogglePurchased(grocery_list_item_id=");

        // The id and ')' go to DataUtil.finishWith, which returns the finished text.
        return DataUtil.finishWith(builder, this.groceryListItemId, ')');
    }


}
