/*
 * Summary value object for a recipe: id, name, insertion date, thumbnail, rating, rater count and
 * relative cost. equals and hashCode use all seven fields, and toString prints them under the type
 * name Recipe.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;

public final class Recipe2 {
    public final int recipeId;
    public final String name;
    public final String dateInserted;
    public final String thumbnail;
    /**
     * The double rating goes through Double.compare in equals and Double.hashCode in hashCode, so
     * equal objects always hash alike, even for NaN.
     */
    public final double rating;
    public final int countRaters;
    public final int relativeCost;

    /**
     * The strings are not null-checked, but hashCode calls hashCode on name, dateInserted and
     * thumbnail, so they must be non-null to hash.
     */
    public Recipe2(int recipeId, String name, String dateInserted, String thumbnail, double rating, int countRaters, int relativeCost) {
        this.recipeId = recipeId;
        this.name = name;
        this.dateInserted = dateInserted;
        this.thumbnail = thumbnail;
        this.rating = rating;
        this.countRaters = countRaters;
        this.relativeCost = relativeCost;
    }

    public final String toString() {
        // The printed type name is Recipe, not Recipe2, so log lines read Recipe(...).
        return "Recipe(recipeId=" + recipeId + ", name=" + name + ", dateInserted=" + dateInserted + ", thumbnail=" + thumbnail + ", rating=" + rating + ", countRaters=" + countRaters + ", relativeCost=" + relativeCost + ')';
    }

    public final int hashCode() {
        // Same multiply-by-31-and-add chain as equals' field order. For example, recipeId 2 and
        // name "a" give 2*31 + 97 = 159 after two fields, and overflow wraps.
        return (((((((((((Integer.hashCode(recipeId) * 31) + name.hashCode()) * 31) + dateInserted.hashCode()) * 31) + thumbnail.hashCode()) * 31) + Double.hashCode(rating)) * 31) + Integer.hashCode(countRaters)) * 31) + Integer.hashCode(relativeCost);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Recipe2) {
                Recipe2 otherRecipe = (Recipe2) other;
                if (recipeId != otherRecipe.recipeId) return false;
                if (!Intrinsics.areEqual(name, otherRecipe.name)) return false;
                if (!Intrinsics.areEqual(dateInserted, otherRecipe.dateInserted)) return false;
                if (!Intrinsics.areEqual(thumbnail, otherRecipe.thumbnail)) return false;
                if (Double.compare(rating, otherRecipe.rating) != 0) return false;
                if (countRaters != otherRecipe.countRaters) return false;
                return relativeCost == otherRecipe.relativeCost;
            }
            return false;
        }
        return true;
    }
}
