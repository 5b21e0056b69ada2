/*
 * Dialog click handler that runs a coroutine with the API and the grocery list, then reports the
 * outcome. The coroutine leaves its result in a BooleanRef, which is read right after runBlocking
 * returns. On success a short toast shows the deleted text and the list name, and the optional
 * listener gets the list. On failure a longer error toast shows instead. The dialog is dismissed
 * in both cases.
 */
package app.ui3;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.grocery2.GroceryList;
import app.recipes.RecipeApi;
import kotlin.jvm.internal.Intrinsics;

import com.selmevan.stephanieskitchen.R;
import app.runtime.KotlinDefaults;

public final class DeleteGroceryListListener implements DialogInterface.OnClickListener {
	public final RecipeApi api;

	public final GroceryList groceryList;

  /**
   * May be null; it is called only after a success.
   */
  public final Function1 listener;

	public DeleteGroceryListListener(
      final RecipeApi api, 
      final GroceryList groceryList, 
      Function1 listener) {
    this.api = api;
    this.groceryList = groceryList;
    this.listener = listener;
	}

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    final RecipeApi owner = api;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    final GroceryList list = groceryList;
    Intrinsics.checkNotNullParameter(list, "$groceryList");
    // A new BooleanRef starts false, so if the coroutine never sets it, the failure branch runs.
    BooleanRef isSuccessHolder = new BooleanRef();
    KotlinDefaults.runBlocking(
      (scope, cont) -> new BooleanFetchCoroutine(owner, 
        isSuccessHolder, 
        list
        ).invoke(cont));
    // Read right after runBlocking, so the coroutine has to have finished by the time that call
    // returns.
    boolean isSuccess = isSuccessHolder.element;
    Context context = owner.appContext;
    String name = list.name;
    if (isSuccess) {
      Toast.makeText(context,
          context.getString(R.string.deleted) + " " + name,
          Toast.LENGTH_SHORT)
        .show();

      Function1 listener = this.listener;
      if (listener != null) {
        listener.invoke(list);
      }
    }
    else {
      Toast.makeText(context,
        context.getString(R.string.error_deleting) + " " + name,
        Toast.LENGTH_LONG)
      .show();
    }

    // Dismissal follows both branches, so the dialog closes whether or not the operation
    // succeeded.
    dialogInterface.dismiss();
  }
}
