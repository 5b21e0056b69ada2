/*
 * Row model for one grocery list item, made of an id, its text and a mutable checked flag, with
 * value equality over all three.
 */
package app.ui3;

import app.util.DataUtil;
import kotlin.jvm.internal.Intrinsics;

public final class GroceryListViewItem {
    public final int itemId;
    public final String item;
    /**
     * isChecked is mutable and part of equals and hashCode, so toggling it changes the hash; an
     * item stored in a HashSet or used as a HashMap key would then no longer be found.
     */
    public boolean isChecked;

    public GroceryListViewItem(int itemId, String item, boolean isChecked) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.itemId = itemId;
        this.item = item;
        this.isChecked = isChecked;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof GroceryListViewItem)) {
            return false;
        } else {
            GroceryListViewItem groceryListViewItem = (GroceryListViewItem)object;
            int otherId = groceryListViewItem.itemId;
            if (this.itemId != otherId) {
                return false;
            } else if (!Intrinsics.areEqual(this.item, groceryListViewItem.item)) {
                return false;
            } else if (this.isChecked != groceryListViewItem.isChecked) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // The id part is id times 31; DataUtil.hashInto then folds in item, and the checked flag
        // adds 1 when true and 0 when false.
        int hashCode = Integer.hashCode(this.itemId) * 31;
        int itemHash = DataUtil.hashInto(this.item, hashCode, 31);
        return itemHash + (this.isChecked ? 1 : 0);
    }

    public final String toString() {
        return "GroceryListViewItem(id=" + this.itemId + ", item=" + this.item + ", isChecked=" + this.isChecked + ")";
    }
}
