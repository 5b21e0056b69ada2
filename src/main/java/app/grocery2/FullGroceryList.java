/*
 * Value object for a grocery list with its items and purchase counts. equals, hashCode and
 * toString cover all seven fields, and items are compared by list contents.
 */
package app.grocery2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class FullGroceryList {
    public final int id;
    public final String name;
    public final String dateInserted;
    public final String sharedBy;
    /**
     * items is the only non-final field, and the list is held as passed; replacing or editing it
     * changes equals and hashCode, so a list inside a hash-based collection must stay unchanged.
     */
    public ArrayList items;
    public final int purchasedCount;
    public final int itemCount;

    /**
     * Nothing is null-checked here, yet hashCode calls hashCode on name, dateInserted, sharedBy
     * and items, so each must be non-null before hashing.
     */
    public FullGroceryList(int id, String name, String dateInserted, String sharedBy, ArrayList items, int purchasedCount, int itemCount) {
        this.id = id;
        this.name = name;
        this.dateInserted = dateInserted;
        this.sharedBy = sharedBy;
        this.items = items;
        // The two counts are stored as given and not derived from items, so they need not match
        // items.size().
        this.purchasedCount = purchasedCount;
        this.itemCount = itemCount;
    }

    public final String toString() {
        return "FullGroceryList(id=" + this.id + ", name=" + this.name + ", dateInserted=" + this.dateInserted + ", sharedBy=" + this.sharedBy + ", items=" + this.items + ", purchasedCount=" + this.purchasedCount + ", itemCount=" + this.itemCount + ')';
    }

    public final int hashCode() {
        return (((((((((((Integer.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + this.dateInserted.hashCode()) * 31) + this.sharedBy.hashCode()) * 31) + this.items.hashCode()) * 31) + Integer.hashCode(this.purchasedCount)) * 31) + Integer.hashCode(this.itemCount);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FullGroceryList) {
                FullGroceryList otherList = (FullGroceryList) other;
                if (id != otherList.id) return false;
                if (!Intrinsics.areEqual(this.name, otherList.name)) return false;
                if (!Intrinsics.areEqual(this.dateInserted, otherList.dateInserted)) return false;
                if (!Intrinsics.areEqual(this.sharedBy, otherList.sharedBy)) return false;
                // ArrayList equality compares elements in order, so the same items in a different
                // order make the lists unequal.
                if (!Intrinsics.areEqual(this.items, otherList.items)) return false;
                if (this.purchasedCount != otherList.purchasedCount) return false;
                return this.itemCount == otherList.itemCount;
            }
            return false;
        }
        return true;
    }
}
