/*
 * Immutable record of six values for a grocery list: id, name, dateInserted, sharedBy,
 * purchasedCount and itemCount. equals, hashCode and toString each use all six in declaration
 * order.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;
import app.util.DataUtil;

public final class GroceryList {
    public final int id;
    public final String name;
    public final String dateInserted;
    public final String sharedBy;
    public final int purchasedCount;
    public final int itemCount;

    public GroceryList(int id, String name, String dateInserted, String sharedBy, int purchasedCount, int itemCount) {
        super();

        this.id = id;
        this.name = name;
        this.dateInserted = dateInserted;
        this.sharedBy = sharedBy;
        this.purchasedCount = purchasedCount;
        this.itemCount = itemCount;
    }


    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise a non-GroceryList gives false, and the fields
        // are compared in order until the first difference.
        if (this != other) {
            if (other instanceof GroceryList) {
                GroceryList list;

                list = (GroceryList) other;

                if (this.id != list.id) {
                    return false;
                }
                // Intrinsics.areEqual treats two nulls as equal, so null strings compare without
                // throwing.
                if (!Intrinsics.areEqual(this.name, list.name)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.dateInserted, list.dateInserted)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.sharedBy, list.sharedBy)) {
                    return false;
                }
                if (this.purchasedCount != list.purchasedCount) {
                    return false;
                }

                return this.itemCount == list.itemCount;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so id 4 seeds 124; each string then goes to
        // DataUtil.hashInto with the running value and 31.
        int result = Integer.hashCode(this.id) * 31;
        result = DataUtil.hashInto(this.name, result, 31);
        result = DataUtil.hashInto(this.dateInserted, result, 31);
        result = DataUtil.hashInto(this.sharedBy, result, 31);
        // With a running value of 10, purchasedCount 2 and itemCount 5 give (2 + 10) * 31 + 5 =
        // 377.
        result = (Integer.hashCode(this.purchasedCount) + result) * 31;
        return Integer.hashCode(this.itemCount) + result;
    }

    @Override
    public String toString() {
        StringBuilder builder;

        builder = new StringBuilder();

        builder.append("GroceryList(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", dateInserted=");
        builder.append(this.dateInserted);
        builder.append(", sharedBy=");
        builder.append(this.sharedBy);
        builder.append(", purchasedCount=");
        builder.append(this.purchasedCount);
        builder.append(", itemCount=");

        // DataUtil.finishWith receives the builder, itemCount and ')' and its return value is the
        // final text.
        return DataUtil.finishWith(builder, this.itemCount, ')');
    }


}
