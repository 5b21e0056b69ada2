/*
 * Value object pairing a list of recipes with a count; equals, hashCode and toString cover both.
 */
package app.grocery2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeList {
    public final ArrayList recipes;
    /**
     * count is stored separately and not derived from recipes, so it need not equal
     * recipes.size().
     */
    public final int count;

    public RecipeList(ArrayList recipes, int count) {
        this.recipes = recipes;
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RecipeList)) return false;
        ArrayList otherRecipes = ((RecipeList) other).recipes;
        return Intrinsics.areEqual(this.recipes, otherRecipes) && this.count == ((RecipeList) other).count;
    }

    public final String toString() {
        return "RecipeList(recipes=" + this.recipes + ", count=" + this.count + ')';
    }

    public final int hashCode() {
        // recipes must be non-null here; for example, an empty list with count 0 hashes to 1*31 +
        // 0 = 31.
        return this.recipes.hashCode() * 31 + Integer.hashCode(this.count);
    }

}
