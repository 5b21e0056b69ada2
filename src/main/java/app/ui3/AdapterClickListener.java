/*
 * Routes a row click to the owning adapter's callbacks, passing the row index fixed when the
 * listener was built. Kind 0 treats the owner as a GroceryEditAdapter, and any other kind treats
 * it as an IngredientEditAdapter.
 */
package app.ui3;

import android.view.View;
import android.widget.BaseAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterClickListener implements View.OnClickListener {
    public AdapterClickListener(BaseAdapter owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    public final int kind;
    public final BaseAdapter owner;
    public final int index;

    @Override
    public final void onClick(View it) {
        // The cast must match kind: an owner of the other adapter type throws ClassCastException.
        switch (kind) {
            case 0:
                GroceryEditAdapter groceryAdapter = (GroceryEditAdapter) this.owner;
                Intrinsics.checkNotNullParameter(groceryAdapter, "this$0");
                groceryAdapter.callbacks.invoke(index);
                break;
            default:
                IngredientEditAdapter ingredientAdapter = (IngredientEditAdapter) this.owner;
                Intrinsics.checkNotNullParameter(ingredientAdapter, "this$0");
                ingredientAdapter.callbacks.invoke(index);
        }

    }
}
