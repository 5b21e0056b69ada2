/*
 * Click handler for a create-list dialog. It reads the name from new_grocery_list_name and saves
 * it through SaveIntFromTextCoroutineKt.createGroceryListJob inside KotlinDefaults.runBlocking.
 * When the returned id is positive, it inserts a new GroceryList at the top of the held list and
 * rebuilds the ListView. groceryLists is a Ref.ObjectRef, so the list it holds is shared with the
 * code that created this listener and sees the insertion.
 */
package app.ui3;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.selmevan.stephanieskitchen.R;

import app.grocery2.GroceryList;
import app.recipes.RecipeApi;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.runtime.KotlinDefaults;

public final class CreateGroceryListClickListener implements View.OnClickListener {
    public final View view;
    public final Ref.ObjectRef groceryLists;
    public final ListView listView;
    public final Context context;
    public final RecipeApi groceryListsManager;

    public CreateGroceryListClickListener(View view, Ref.ObjectRef groceryLists, ListView listView, Context context, RecipeApi groceryListsManager) {
        this.view = view;
        this.groceryLists = groceryLists;
        this.listView = listView;
        this.context = context;
        this.groceryListsManager = groceryListsManager;
    }

    public final void onClick(View clicked) {
        View dialogView = this.view;
        // Each check throws NullPointerException naming the captured value if that field is null,
        // before anything is read from the dialog.
        Intrinsics.checkNotNullParameter(dialogView, "$view");
        Ref.ObjectRef lists = this.groceryLists;
        Intrinsics.checkNotNullParameter(lists, "$groceryLists");
        Context ctx = this.context;
        Intrinsics.checkNotNullParameter(ctx, "$context");
        RecipeApi manager = this.groceryListsManager;
        Intrinsics.checkNotNullParameter(manager, "$groceryListsManager");
        EditText editText = (EditText) dialogView.findViewById(R.id.new_grocery_list_name);
        // Only a name that is non-empty after trim goes on to be saved; otherwise the
        // click does nothing.
        if (!Intrinsics.areEqual(StringsKt.trim(editText.getText().toString()).toString(), "")) {
            // The job writes the new id into this IntRef, which is how the result comes back out
            // of the lambda.
            Ref.IntRef result = new Ref.IntRef();
            KotlinDefaults.runBlocking((scope, cont) -> SaveIntFromTextCoroutineKt.createGroceryListJob(result, manager, editText, cont));
            // result.element is read after the save call returns. Only an id above 0 counts as success;
            // 0 or a negative id shows the long error toast.
            int newId = result.element;
            if (newId > 0) {
                ((ArrayList) lists.element).add(0, new GroceryList(newId, StringsKt.trim(editText.getText().toString()).toString(), "", "", 0, 0));
                // The new row goes in at index 0 with the trimmed name, empty strings and zeros
                // for the other fields, so it shows first. A new adapter is then built over the
                // same list object instead of updating the old one, and setListViewHeight is
                // called after setAdapter so it runs against the new adapter.
                GroceryListAdapter adapter = new GroceryListAdapter(ctx, (ArrayList) lists.element);
                ListView list = this.listView;
                list.setAdapter(adapter);
                SessionHolder.setListViewHeight(list);
            } else {
                Toast.makeText(ctx, dialogView.getContext().getString(R.string.list_error), Toast.LENGTH_LONG).show();
            }
        }
    }
}
