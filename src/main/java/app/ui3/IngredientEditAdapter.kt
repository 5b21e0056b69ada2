package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import app.grocery2.Ingredient
import com.selmevan.stephanieskitchen.R

/**
 * ingredients is read only in init; rows are copies, so later changes to it do not show.
 */
class IngredientEditAdapter(private val context: Context, ingredients: ArrayList<Ingredient>, @JvmField val callbacks: CallbackBridge) : BaseAdapter() {
    @JvmField var items: ArrayList<IngredientEditItem> = ArrayList()
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    //views of the current row
    private lateinit var amountEditText: EditText
    private lateinit var ingredientEditText: EditText
    private lateinit var removeImageView: ImageView

    companion object {
        const val INITIAL_SIZE = 0
    }
    init {
        for (ingredient in ingredients) {
            items.add(
                IngredientEditItem(
                    ingredient.ingredientId,
                    ingredient.amount,
                    ingredient.ingredient
                )
            )
        }
    }
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): IngredientEditItem = items[position]

    /**
     * Ids are positions, so they shift when a row is removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Reuses convertView when given; attachToRoot is false because the list adds the row
        // itself.
        val view: View = convertView ?: inflater.inflate(
            R.layout.ingredients_list_edit_item, // XML resource file for the list item
            parent,
            false
        )

        val item: IngredientEditItem = getItem(position)

        amountEditText = view.findViewById<EditText>(R.id.ingredients_list_edit_amount)
        ingredientEditText = view.findViewById<EditText>(R.id.ingredients_list_edit_ingredient)
        removeImageView = view.findViewById<ImageView>(R.id.ingredients_list_edit_remove)

        // A recycled row still holds the watchers of the item it showed before; they go first, so
        // filling it with this item's values changes no other item.
        amountEditText.removeTextChangedListener(amountEditText.tag as IngredientTextWatcher?)
        ingredientEditText.removeTextChangedListener(ingredientEditText.tag as IngredientTextWatcher?)
        amountEditText.setText(item.amount)
        ingredientEditText.setText(item.ingredient)

        removeImageView.setColorFilter(context.getColor(R.color.gray))

        // Passes 1 where GroceryEditAdapter passes 0 to the same listener class.
        removeImageView.setOnClickListener(AdapterClickListener(this, position, 1))
        // The last argument picks the field: 0 for amount, 1 for ingredient.
        amountEditText.tag = IngredientTextWatcher(this, position, 0)
        amountEditText.addTextChangedListener(amountEditText.tag as IngredientTextWatcher)
        ingredientEditText.tag = IngredientTextWatcher(this, position, 1)
        ingredientEditText.addTextChangedListener(ingredientEditText.tag as IngredientTextWatcher)
        return view
    }
}
