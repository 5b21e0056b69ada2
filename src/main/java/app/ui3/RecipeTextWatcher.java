/*
 * Writes edited text into the GroceryListEditItem at a fixed index of a GroceryEditAdapter's
 * items. Kind 0 sets the amount, and any other kind sets the item text.
 */
package app.ui3;

import android.text.Editable;
import android.text.TextWatcher;

public final class RecipeTextWatcher implements TextWatcher {
    public RecipeTextWatcher(GroceryEditAdapter owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    public final GroceryEditAdapter owner;
    public final int index;

    @Override
    public void afterTextChanged(Editable s) {
        GroceryListEditItem item;
        switch (this.kind) {
            case 0:
                item = (GroceryListEditItem)this.owner.items.get(index);
                String amount = String.valueOf(s);
                item.amount = amount;
                break;
            default:
                item = (GroceryListEditItem)this.owner.items.get(index);
                String text = String.valueOf(s);
                item.item = text;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final int kind;
}
