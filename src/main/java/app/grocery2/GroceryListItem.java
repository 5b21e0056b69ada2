/*
 * Record of one grocery list line: id, amount and item text, a recipe id and name, a purchased
 * flag and an order value. equals, hashCode and toString each use all seven fields.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;
import app.util.DataUtil;

public final class GroceryListItem {
    public final int id;
    public final String amount;
    public final String item;
    public final int recipeId;
    public final String recipeName;
    /**
     * The only mutable field; because equals and hashCode read it, changing it while the item is a
     * HashMap key or HashSet element leaves it filed under its old hash.
     */
    public boolean purchased;
    public final int order;

    public GroceryListItem(int id, String amount, String item, int recipeId, String recipeName, boolean purchased, int order) {
        super();

        this.id = id;
        this.amount = amount;
        this.item = item;
        this.recipeId = recipeId;
        this.recipeName = recipeName;
        this.purchased = purchased;
        this.order = order;
    }


    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true; otherwise each field is compared in declaration order,
        // and the first mismatch returns false.
        if (this != other) {
            if (other instanceof GroceryListItem) {
                GroceryListItem listItem;
                listItem = (GroceryListItem) other;

                if (this.id != listItem.id) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.amount, listItem.amount)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.item, listItem.item)) {
                    return false;
                }
                if (this.recipeId != listItem.recipeId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.recipeName, listItem.recipeName)) {
                    return false;
                }
                if (this.purchased != listItem.purchased) {
                    return false;
                }

                return this.order == listItem.order;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.id) * 31;
        result = DataUtil.hashInto(this.amount, result, 31);
        result = DataUtil.hashInto(this.item, result, 31);
        // An int field is added, then multiplied by 31: recipeId 7 on a running value of 100 gives
        // 3317.
        result = (Integer.hashCode(this.recipeId) + result) * 31;
        result = DataUtil.hashInto(this.recipeName, result, 31);
        // The flag adds 1 or 0 before multiplying, so a running value of 10 gives 341 when
        // purchased and 310 when not.
        result = (result + (this.purchased ? 1 : 0)) * 31;
        return Integer.hashCode(this.order) + result;
    }

    @Override
    public String toString() {
        StringBuilder builder;

        builder = new StringBuilder();

        builder.append("GroceryListItem(id=");
        builder.append(this.id);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", item=");
        builder.append(this.item);
        builder.append(", recipeId=");
        builder.append(this.recipeId);
        builder.append(", recipeName=");
        builder.append(this.recipeName);
        builder.append(", purchased=");
        builder.append(this.purchased);
        builder.append(", order=");

        // order and ')' are handed to DataUtil.finishWith, whose return value is the finished
        // string.
        return DataUtil.finishWith(builder, this.order, ')');
    }


}
