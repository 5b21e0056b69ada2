package app.grocery

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Adapter of a recipe card's "add recipe to" spinner: row 0 the hint, row 1 "new list", then the
 * grocery list names, each shown as plain spinner text.
 */
class GrocerySpinnerAdapter(items: List<String>, context: Context) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
