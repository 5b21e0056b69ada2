/*
 * Value type for one editable ingredient row: a fixed id plus amount and ingredient text that text
 * watchers overwrite in place. Equality and hashing cover all three fields.
 */
package app.ui3;

import kotlin.jvm.internal.Intrinsics;

public final class IngredientEditItem {

    public IngredientEditItem(int itemId, String amount, String ingredient) {
        super();
        // Both strings must be non-null, because hashCode calls their methods without null checks.
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(ingredient, "ingredient");
        this.itemId = itemId;
        this.amount = amount;
        this.ingredient = ingredient;
    }

    public final int itemId;

    /**
     * These fields are mutable and read by hashCode, so an item's hash changes after an edit. An
     * item kept in a hash-based set, or used as a map key, would then no longer be found.
     */
    public String amount;
    public String ingredient;

    @Override
    public String toString() {
        return "IngredientEditItem(id=" + this.itemId + ", amount=" + this.amount + ", ingredient=" + this.ingredient + ")";
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(itemId);
        result = result * 31 + this.amount.hashCode();
        result = result * 31 + this.ingredient.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IngredientEditItem)) {
            return false;
        } else {
            IngredientEditItem item = (IngredientEditItem)other;
            if (this.itemId != item.itemId) {
                return false;
            } else if (!Intrinsics.areEqual(this.amount, item.amount)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.ingredient, item.ingredient);
            }
        }
    }
}
