/*
 * Stores a checkbox's checked state as the purchased flag of the GroceryListEditItem at a fixed
 * index in a GroceryEditAdapter's items. The index must still be valid when the box changes.
 */
package app.ui3;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public RecipeCheckedListener(GroceryEditAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final GroceryEditAdapter owner;
    public final int index;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        GroceryEditAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ((GroceryListEditItem)owner.items.get(index)).purchased = isChecked;
    }
}
