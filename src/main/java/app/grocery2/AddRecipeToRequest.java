/*
 * Immutable request to add a recipe to a grocery list, with the type tag fixed to "groceryList";
 * equals, hashCode and toString all cover the same three fields.
 */
package app.grocery2;

import kotlin.jvm.internal.Intrinsics;

public final class AddRecipeToRequest {
    public final String type;
    public final int recipeId;
    public final int groceryListId;

    public AddRecipeToRequest(int recipeId, int groceryListId) {
        // The type is not a constructor argument, so every instance carries the same tag and two
        // requests differ only by their ids.
        this.type = "groceryList";
        this.recipeId = recipeId;
        this.groceryListId = groceryListId;
    }

    public final String toString() {
        // The labels are recipe_id and grocery_list_id, not the Java field names.
        return "AddRecipeTo(type=" + this.type + ", recipe_id=" + this.recipeId + ", grocery_list_id=" + this.groceryListId + ')';
    }

    public final int hashCode() {
        // The hash multiplies by 31 and adds each field in the order equals compares them: type,
        // recipeId, groceryListId.
        return ((this.type.hashCode() * 31 + Integer.hashCode(this.recipeId)) * 31) + Integer.hashCode(this.groceryListId);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AddRecipeToRequest) {
                AddRecipeToRequest otherRequest = (AddRecipeToRequest) other;
                if (!Intrinsics.areEqual(this.type, otherRequest.type)) return false;
                if (this.recipeId != otherRequest.recipeId) return false;
                return this.groceryListId == otherRequest.groceryListId;
            }
            return false;
        }
        return true;
    }
}
