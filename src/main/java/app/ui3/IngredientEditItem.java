package app.ui3;

import o3.f_2;

/**
 * Equality and hash cover itemId, amount and ingredient, and two of those fields are mutable.
 */
public final class IngredientEditItem {

    public IngredientEditItem(int itemId, String amount, String ingredient) {
        super();
        f_2.i("amount", amount);
        f_2.i("ingredient", ingredient);
        this.itemId = itemId;
        this.amount = amount;
        this.ingredient = ingredient;
    }

    public final int itemId;

    /**
     * Changing amount or ingredient changes hashCode, so an item stored in a hash set or map can
     * no longer be found there.
     */
    public String amount;
    public String ingredient;

    @Override
    public String toString() {
        return "IngredientEditItem(id=" + this.itemId + ", amount=" + this.amount + ", ingredient=" + this.ingredient + ")";
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combine, applied in field order: ((h(id) * 31) + h(amount)) * 31
        // + h(ingredient).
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
            } else if (!f_2.a(this.amount, item.amount)) {
                return false;
            } else {
                return f_2.a(this.ingredient, item.ingredient);
            }
        }
    }
}
