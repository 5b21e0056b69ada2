package app.ui3;

import com.selmevan.stephanieskitchen.Calendar;
import com.selmevan.stephanieskitchen.Recipes;

import app.callbacks.RefreshCallback;
import app.core.CoroutineUnit;
import app.functions.FunctionReference;
import app.runtime.Intrinsics;
import app.ui.RecipeListAdapter;

/**
 * A function reference whose target comes from kind. Kind 4 targets Recipes.refreshAllRecipes,
 * kinds 1 to 3 target dismissing a CalendarDateDialogFragment, and kind 0 targets
 * Calendar.refreshCalendar. The receiver must be of that class.
 */
public final class DeferredAction extends FunctionReference implements RefreshCallback {

  public DeferredAction(int kind, Object context) {
    super(0,
      context,
      kind == 4 ? Recipes.class :kind == 1 || kind == 2 || kind == 3 ? CalendarDateDialogFragment.class : Calendar.class,
      kind == 4 ? "refreshAllRecipes" : kind == 1 || kind == 2 || kind == 3 ? "dismiss" : "refreshCalendar",
      kind == 4 ? "refreshAllRecipes()V" : kind == 1 || kind == 2 || kind == 3 ? "dismiss()V" : "refreshCalendar()V");
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    // Every kind runs dispatch and returns the shared unit instance in place of a value.
    CoroutineUnit unit = CoroutineUnit.instance;
    int currentKind = kind;
    switch (currentKind) {
      case 0:
        dispatch();
        return unit;
      case 1:
        dispatch();
        return unit;
      case 2:
        dispatch();
        return unit;
      case 3:
        dispatch();
        return unit;
      case 4:
        dispatch();
        return unit;
      default:
        dispatch();
        return unit;
    }
  }

  public final void dispatch() {
    int currentKind = kind;
    switch (currentKind) {
      case 0: {
        // Events are loaded before populateCalendar rebuilds the grid.
        Calendar calendar = (Calendar) receiver;
        int defaultValue = Calendar.defaultValue;
        calendar.loadEvents();
        calendar.populateCalendar();
        break;
      }
      case 1:
        ((CalendarDateDialogFragment) receiver).dismissInternal(false, false);
        break;
      case 2:
        ((CalendarDateDialogFragment) receiver).dismissInternal(false, false);
        break;
      case 3:
        ((CalendarDateDialogFragment) receiver).dismissInternal(false, false);
        break;
      default: {
        Recipes recipes = (Recipes) receiver;
        RecipeListAdapter recipesListAdapter = recipes.recipesAdapter;
        Intrinsics.checkNotNull(recipesListAdapter);
        CalendarRecipeAdapter recipesAdapter = recipes.recipesAdapter;
        Intrinsics.checkNotNull(recipesAdapter);
        int recipesCount = recipesAdapter.getItemCount();
        // Reports rows 0 up to the item count as changed, so 12 recipes gives the range (0, 12).
        recipesListAdapter.observable.notifyItemRangeChanged(0, recipesCount);
      }
    }
  }

  public final int kind;
}
