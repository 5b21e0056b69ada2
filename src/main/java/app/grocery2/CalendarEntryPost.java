/*
 * Value object for a new calendar entry in its outgoing form, with the date as a string and a
 * nullable recipe id. equals, hashCode and toString cover all four fields.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarEntryPost {
    public final String date;
    /**
     * This is a boxed Integer so that an entry without a recipe can carry null; hashCode maps that
     * null to 0.
     */
    public final Integer recipeId;
    public final String recipe;
    public final String entry;

    public CalendarEntryPost(String date, Integer recipeId, String recipe, String entry) {
        // Only recipe and entry are checked; date and recipeId are stored as given.
        Intrinsics.checkNotNullParameter(recipe, "recipe");
        Intrinsics.checkNotNullParameter(entry, "entry");
        this.date = date;
        this.recipeId = recipeId;
        this.recipe = recipe;
        this.entry = entry;
    }

    public final String toString() {
        // recipeId is labelled recipe_id in the printed form.
        return "CalendarEntryPost(date=" + this.date + ", recipe_id=" + this.recipeId + ", recipe=" + this.recipe + ", entry=" + this.entry + ')';
    }

    public final int hashCode() {
        return ((((this.date.hashCode() * 31 + (recipeId == null ? 0 : recipeId.hashCode())) * 31) + this.recipe.hashCode()) * 31) + this.entry.hashCode();
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CalendarEntryPost) {
                CalendarEntryPost otherEntry = (CalendarEntryPost) other;
                if (!Intrinsics.areEqual(this.date, otherEntry.date)) return false;
                if (!Intrinsics.areEqual(recipeId, otherEntry.recipeId)) return false;
                if (!Intrinsics.areEqual(this.recipe, otherEntry.recipe)) return false;
                return Intrinsics.areEqual(this.entry, otherEntry.entry);
            }
            return false;
        }
        return true;
    }
}
