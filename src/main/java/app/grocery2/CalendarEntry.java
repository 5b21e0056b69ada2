/*
 * Value object for one calendar entry on a date, either tied to a recipe or holding free text.
 * equals and hashCode compare all five fields, while toString returns only the text to display.
 */
package app.grocery2;

import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarEntry {
    /**
     * id is the only non-final field; changing it changes equals and hashCode, so an entry must
     * not be mutated while it sits in a hash-based set or serves as a map key.
     */
    public int id;
    public final LocalDate date;
    public final int recipeId;
    public final String recipe;
    public final String entry;

    public CalendarEntry(int id, LocalDate date, int recipeId, String recipe, String entry) {
        // recipe and entry are null-checked, so toString always returns a non-null string.
        Intrinsics.checkNotNullParameter(recipe, "recipe");
        Intrinsics.checkNotNullParameter(entry, "entry");
        this.id = id;
        this.date = date;
        this.recipeId = recipeId;
        this.recipe = recipe;
        this.entry = entry;
    }

    public final String toString() {
        String entryVal;
        // Entries without a recipe show their free text instead.
        if (this.recipeId == 0) {
            // A recipeId of 0 means no recipe: an entry with recipeId 0 and entry "Buy milk"
            // prints "Buy milk", while one with recipeId 7 prints its recipe name.
            entryVal = this.entry;
        } else {
            entryVal = this.recipe;
        }

        return entryVal;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CalendarEntry) {
                CalendarEntry otherEntry = (CalendarEntry) other;
                if (id != otherEntry.id) return false;
                if (!Intrinsics.areEqual(this.date, otherEntry.date)) return false;
                if (recipeId != otherEntry.recipeId) return false;
                if (!Intrinsics.areEqual(this.recipe, otherEntry.recipe)) return false;
                return Intrinsics.areEqual(this.entry, otherEntry.entry);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return ((((((Integer.hashCode(this.id) * 31 + this.date.hashCode()) * 31) + Integer.hashCode(this.recipeId)) * 31) + this.recipe.hashCode()) * 31) + this.entry.hashCode();
    }

}
