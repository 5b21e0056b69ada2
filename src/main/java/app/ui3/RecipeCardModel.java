/*
 * Immutable data for one recipe card: id, image string, title, rating, rater count and relative
 * cost. equals compares all six fields in order, hashCode mixes them with the 31 multiplier, and
 * toString lists them by name.
 */
package app.ui3;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeCardModel {
    public final int recipeId;
    public final String image;
    public final String title;
    /**
     * equals compares this with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches Double.hashCode.
     */
    public final double rating;
    public final int countRaters;
    public final int relativeCost;

    public RecipeCardModel(int recipeId, String image, String title, double rating, int countRaters, int relativeCost) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(title, "title");
        this.recipeId = recipeId;
        this.image = image;
        this.title = title;
        this.rating = rating;
        this.countRaters = countRaters;
        this.relativeCost = relativeCost;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof RecipeCardModel)) {
            return false;
        } else {
            RecipeCardModel recipeCardModel = (RecipeCardModel)object;
            int otherId = recipeCardModel.recipeId;
            if (this.recipeId != otherId) {
                return false;
            } else if (!Intrinsics.areEqual(this.image, recipeCardModel.image)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, recipeCardModel.title)) {
                return false;
            } else if (Double.compare(this.rating, recipeCardModel.rating) != 0) {
                return false;
            } else if (this.countRaters != recipeCardModel.countRaters) {
                return false;
            } else if (this.relativeCost != recipeCardModel.relativeCost) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Each field in declaration order is added to the running total, and the total is
        // multiplied by 31 each time: ((((id*31 + image)*31 + title)*31 + rating)*31 + raters)*31
        // + cost. For example, ids that differ by 1 with all else equal give hashes that differ by
        // 31^5, modulo int overflow, which simply wraps.
        return (Integer.hashCode(this.relativeCost) + ((Integer.hashCode(this.countRaters) + ((Double.hashCode(this.rating) + ((this.title.hashCode() + ((this.image.hashCode() + (Integer.hashCode(this.recipeId) * 31)) * 31)) * 31)) * 31)) * 31));
    }

    public final String toString() {
        return "RecipeCardModel(recipeId=" + this.recipeId + ", image=" + this.image + ", title=" + this.title + ", rating=" + this.rating + ", countRaters=" + this.countRaters + ", relativeCost=" + this.relativeCost + ")";
    }
}
