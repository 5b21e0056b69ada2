/*
 * One editable grocery list row. id, recipeId and recipe are fixed, while amount, item and
 * purchased can change. equals compares all six fields, and hashCode mixes the same six with the
 * usual multiplier of 31, so equal items hash alike. Because the mutable fields count toward the
 * hash, an item should not change while it sits in a hash-based collection.
 */
package app.ui3;

import kotlin.jvm.internal.Intrinsics;

public final class GroceryListEditItem {
public final int id;
public String amount;
public String item;
public final int recipeId;
public final String recipe;
public boolean purchased;

  public GroceryListEditItem(int id, String amount, String item, int recipeId, String recipe, boolean purchased) {
    // Null strings are rejected here, which lets hashCode call hashCode on them without null
    // checks.
    Intrinsics.checkNotNullParameter(amount, "amount");
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(recipe, "recipe");
    this.id = id;

    this.amount = amount;
    this.item = item;
    this.recipeId = recipeId;
    this.recipe = recipe;
    this.purchased = purchased;
  }

  @Override
  public boolean equals(Object object) {
    if (this != object) {
      // The class is final, so instanceof accepts only this exact type.
      if (object instanceof GroceryListEditItem) {
        GroceryListEditItem other = (GroceryListEditItem)object;
        if (id == other.id) {
          if (!(Intrinsics.areEqual(amount, other.amount))) {
            return false;
          } else if (!(Intrinsics.areEqual(item, other.item))) {
            return false;
          }
          if (recipeId != other.recipeId) {
            return false;
          } else if (!Intrinsics.areEqual(recipe, other.recipe)) {
            return false;
          } else {
            // Reached only when the id, amount, item, recipeId and recipe all match.
            return purchased == other.purchased;
          }
        } else {
          return false;
        }
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    int result = Integer.hashCode(id);
    result = 31 * result + amount.hashCode();
    result = 31 * result + item.hashCode();
    result = 31 * result + Integer.hashCode(recipeId);
    result = 31 * result + recipe.hashCode();
    // purchased adds 1 or 0, so two items that differ only in that flag get hashes that differ by
    // 1.
    result = 31 * result + (purchased ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GroceryListEditItem(id="
      + id
      + ", amount="
      + amount
      + ", item="
      + item
      + ", recipeId="
      + recipeId
      + ", recipe="
      + recipe
      + ", purchased="
      + purchased
      + ")";
  }
}
