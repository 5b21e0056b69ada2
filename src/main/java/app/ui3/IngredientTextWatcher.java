/*
 * Copies edited text back into the item at a fixed index of an IngredientEditAdapter's items. Kind
 * 0 writes the amount, and any other kind writes the ingredient name.
 */
package app.ui3;

import android.text.Editable;
import android.text.TextWatcher;

public final class IngredientTextWatcher implements TextWatcher {
    public IngredientTextWatcher(IngredientEditAdapter owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    public final IngredientEditAdapter owner;
    public final int index;

    @Override
    public void afterTextChanged(Editable s) {
        IngredientEditItem item;
        switch (this.kind) {
            case 0:
                item = (IngredientEditItem)this.owner.items.get(index);
                String amount = String.valueOf(s);
                item.amount = amount;
                break;
            default:
                item = (IngredientEditItem)this.owner.items.get(index);
                String ingredient = String.valueOf(s);
                item.ingredient = ingredient;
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
