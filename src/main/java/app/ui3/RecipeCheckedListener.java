package app.ui3;

import android.widget.CompoundButton;

import o3.f_2;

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
        f_2.i("this$0", owner);
        ((GroceryListEditItem)owner.items.get(index)).purchased = isChecked;
    }
}
