/*
 * Value of three fields, an id, an ingredient name and an amount, with field-by-field equality, a
 * combined hash and a readable toString.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;
import app.util.DataUtil;

public final class Ingredient {
    public final int ingredientId;
    public final String ingredient;
    public final String amount;

    public Ingredient(int ingredientId, String ingredient, String amount) {
        super();

        this.ingredientId = ingredientId;
        this.ingredient = ingredient;
        this.amount = amount;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Ingredient) {
                Ingredient that;
                that = (Ingredient) other;

                // The id is compared first, then both strings with null-tolerant
                // Intrinsics.areEqual.
                if (this.ingredientId != that.ingredientId) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.ingredient, that.ingredient)) {
                    return false;
                }

                return Intrinsics.areEqual(this.amount, that.amount);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The id times 31 seeds DataUtil.hashInto for ingredient, and amount's own hash is added
        // to that. amount is dereferenced here, so hashCode needs it non-null even though equals
        // accepts null.
        return this.amount.hashCode() + DataUtil.hashInto(this.ingredient, Integer.hashCode(this.ingredientId) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder;

        builder = new StringBuilder();

        // Produces text such as Ingredient(ingredientId=3, ingredient=salt, amount=1 tsp).
        builder.append("Ingredient(ingredientId=");
        builder.append(this.ingredientId);
        builder.append(", ingredient=");
        builder.append(this.ingredient);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(")");

        return builder.toString();
    }


}
