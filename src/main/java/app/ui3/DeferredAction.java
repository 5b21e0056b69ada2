/*
 * A zero-argument function bound to a receiver, where kind picks both the method it reports and
 * the work it does. The FunctionReference superclass gets metadata naming
 * Recipes.refreshAllRecipes for kind 4, CalendarDateDialogFragment.dismiss for kinds 1 to 3, and
 * Calendar.refreshCalendar otherwise. invoke runs dispatch in every case. dispatch casts the
 * receiver by kind and then reloads the calendar for kind 0, dismisses the dialog for kinds 1 to
 * 3, or refreshes the recipes adapter for any other kind.
 */
package app.ui3;

import com.selmevan.stephanieskitchen.Calendar;
import com.selmevan.stephanieskitchen.Recipes;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredAction extends FunctionReference implements Function0 {

  public DeferredAction(int kind, Object context) {
    // The leading 0 is the arity and context becomes the bound receiver that dispatch casts; the
    // name and signature strings describe the referenced method.
    super(0,
      context,
      kind == 4 ? Recipes.class :kind == 1 || kind == 2 || kind == 3 ? CalendarDateDialogFragment.class : Calendar.class,
      kind == 4 ? "refreshAllRecipes" : kind == 1 || kind == 2 || kind == 3 ? "dismiss" : "refreshCalendar",
      kind == 4 ? "refreshAllRecipes()V" : kind == 1 || kind == 2 || kind == 3 ? "dismiss()V" : "refreshCalendar()V", 0);
    this.kind = kind;
  }

  @Override
  public Object invoke() {
    // Every branch returns Unit, the value a Kotlin () -> Unit caller expects.
    Unit unit = Unit.INSTANCE;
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
        // The same load-then-populate sequence MonthClickListener runs after it changes the month.
        Calendar calendar = (Calendar) receiver;
        calendar.loadEvents();
        calendar.populateCalendar();
        break;
      }
      case 1:
        ((CalendarDateDialogFragment) receiver).dismiss();
        break;
      case 2:
        ((CalendarDateDialogFragment) receiver).dismiss();
        break;
      case 3:
        ((CalendarDateDialogFragment) receiver).dismiss();
        break;
      default: {
        Recipes recipes = (Recipes) receiver;
        CalendarRecipeAdapter recipesListAdapter = recipes.getRecipesAdapter();
        // checkNotNull throws if the adapter is null, so it must exist before this function is
        // invoked.
        Intrinsics.checkNotNull(recipesListAdapter);
        CalendarRecipeAdapter recipesAdapter = recipes.getRecipesAdapter();
        Intrinsics.checkNotNull(recipesAdapter);
        int recipesCount = recipesAdapter.getItemCount();
        // The range covers every item: with 12 recipes this notifies positions 0 through 11.
        recipesListAdapter.notifyItemRangeChanged(0, recipesCount);
      }
    }
  }

  public final int kind;
}
