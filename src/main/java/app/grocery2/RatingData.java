/*
 * Value pairing a rating with a recipe id; equality and the hash use both ints, and toString
 * labels them rating and recipe_id.
 */
package app.grocery2;

import app.util.DataUtil;

public final class RatingData {
    public final int rating;
    public final int recipeId;


    public RatingData(int rating, int recipeId) {
        super();
        this.rating = rating;
        this.recipeId = recipeId;
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RatingData) {
                RatingData that;
                that = (RatingData) other;

                if (this.rating != that.rating) {
                    return false;
                }

                return this.recipeId == that.recipeId;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Rating 4 and recipe 7 give 4 * 31 + 7 = 131, while swapping them gives 7 * 31 + 4 = 221,
        // so field order matters.
        return Integer.hashCode(this.rating) * 31 + Integer.hashCode(this.recipeId);
    }

    @Override
    public String toString() {
        StringBuilder builder;
        builder = new StringBuilder();
        builder.append("RatingData(rating=");
        builder.append(this.rating);
        builder.append(", recipe_id=");
        // The recipe id and ')' go to DataUtil.finishWith, which returns the finished text.
        return DataUtil.finishWith(builder, this.recipeId, ')');
    }
}
