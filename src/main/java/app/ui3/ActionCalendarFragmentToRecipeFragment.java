/*
 * Navigation direction from the calendar to a recipe screen that carries one int recipe id.
 * getActionId returns a fixed navigation action, and getArguments builds a new Bundle holding the
 * id under "recipeId" on every call, so callers never share one Bundle. Equality and hash depend
 * only on recipeId.
 */
package app.ui3;

import android.os.Bundle;

import com.selmevan.stephanieskitchen.R;

public final class ActionCalendarFragmentToRecipeFragment implements androidx.navigation.NavDirections {
    public final int recipeId;

    public ActionCalendarFragmentToRecipeFragment(int recipeId) {
        this.recipeId = recipeId;
    }

    public final int getActionId() {
        return R.id.action_CalendarFragment_to_RecipeFragment;
    }

    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("recipeId", this.recipeId);
        return result;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ActionCalendarFragmentToRecipeFragment)) {
            return false;
        } else {
            ActionCalendarFragmentToRecipeFragment actionCalendarFragmentToRecipeFragment = (ActionCalendarFragmentToRecipeFragment)object;
            if (this.recipeId != actionCalendarFragmentToRecipeFragment.recipeId) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so recipeId 7 hashes to 7, which keeps
        // hashCode consistent with equals.
        return Integer.hashCode(this.recipeId);
    }

    public final String toString() {
        return "ActionCalendarFragmentToRecipeFragment(recipeId=" + this.recipeId + ")";
    }
}
