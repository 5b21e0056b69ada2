/*
 * Value object for one recipe in full detail: directions, pictures, author, rating figures, tags
 * and ingredients. equals and hashCode combine all fourteen fields in declaration order, and
 * toString prints every one of them.
 */
package app.grocery2;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class FullRecipe {
    public final int recipeId;
    public final String name;
    public final String directions;
    public final int preheatTemperature;
    public final String dateInserted;
    public final String picture;
    public final String thumbnail;
    public final int userId;
    public final String user;
    /**
     * rating is a double; equals compares it with Double.compare, which matches Double.hashCode,
     * so NaN equals NaN while 0.0 and -0.0 differ.
     */
    public final double rating;
    public final int countRaters;
    public final int relativeCost;
    public final ArrayList tags;
    public final ArrayList ingredients;

    /**
     * No argument is null-checked, but hashCode dereferences every String and list field, so those
     * must be non-null before hashing; the two lists are kept as passed.
     */
    public FullRecipe(int recipeId, String name, String directions, int preheatTemperature, String dateInserted, String picture, String thumbnail, int userId, String user, double rating, int countRaters, int relativeCost, ArrayList tags, ArrayList ingredients) {
        this.recipeId = recipeId;
        this.name = name;
        this.directions = directions;
        this.preheatTemperature = preheatTemperature;
        this.dateInserted = dateInserted;
        this.picture = picture;
        this.thumbnail = thumbnail;
        this.userId = userId;
        this.user = user;
        this.rating = rating;
        this.countRaters = countRaters;
        this.relativeCost = relativeCost;
        this.tags = tags;
        this.ingredients = ingredients;
    }

    public final String toString() {
        return "FullRecipe(recipeId=" + this.recipeId + ", name=" + this.name + ", directions=" + this.directions + ", preheatTemperature=" + this.preheatTemperature + ", dateInserted=" + this.dateInserted + ", picture=" + this.picture + ", thumbnail=" + this.thumbnail + ", userId=" + this.userId + ", user=" + this.user + ", rating=" + this.rating + ", countRaters=" + this.countRaters + ", relativeCost=" + this.relativeCost + ", tags=" + this.tags + ", ingredients=" + this.ingredients + ')';
    }

    public final int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, and int
        // overflow simply wraps. For example, recipeId 1 and name "a" give 1*31 + 97 = 128 after
        // two fields.
        return (((((((((((((((((((((((((Integer.hashCode(this.recipeId) * 31) + this.name.hashCode()) * 31) + this.directions.hashCode()) * 31) + Integer.hashCode(this.preheatTemperature)) * 31) + this.dateInserted.hashCode()) * 31) + this.picture.hashCode()) * 31) + this.thumbnail.hashCode()) * 31) + Integer.hashCode(this.userId)) * 31) + this.user.hashCode()) * 31) + Double.hashCode(this.rating)) * 31) + Integer.hashCode(this.countRaters)) * 31) + Integer.hashCode(this.relativeCost)) * 31) + this.tags.hashCode()) * 31) + this.ingredients.hashCode();
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FullRecipe) {
                FullRecipe otherRecipe = (FullRecipe) other;
                if (recipeId != otherRecipe.recipeId) return false;
                if (!Intrinsics.areEqual(this.name, otherRecipe.name)) return false;
                if (!Intrinsics.areEqual(this.directions, otherRecipe.directions)) return false;
                // Integer fields are compared with != directly; only rating needs Double.compare.
                if (this.preheatTemperature != otherRecipe.preheatTemperature) return false;
                if (!Intrinsics.areEqual(this.dateInserted, otherRecipe.dateInserted)) return false;
                if (!Intrinsics.areEqual(this.picture, otherRecipe.picture)) return false;
                if (!Intrinsics.areEqual(this.thumbnail, otherRecipe.thumbnail)) return false;
                if (userId != otherRecipe.userId) return false;
                if (!Intrinsics.areEqual(this.user, otherRecipe.user)) return false;
                // Unlike ==, this treats two NaN ratings as equal and keeps equals consistent with
                // hashCode.
                if (Double.compare(rating, otherRecipe.rating) != 0) return false;
                if (countRaters != otherRecipe.countRaters) return false;
                if (relativeCost != otherRecipe.relativeCost) return false;
                // tags and ingredients are compared element by element in order via
                // ArrayList.equals.
                if (!Intrinsics.areEqual(this.tags, otherRecipe.tags)) return false;
                if (!Intrinsics.areEqual(this.ingredients, otherRecipe.ingredients)) return false;
                return true;
            }
            return false;
        }
        return true;
    }
}
