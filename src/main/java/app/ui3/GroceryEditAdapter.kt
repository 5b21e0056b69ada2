/*
 * Shows grocery list items as editable rows in a list view and sends each edit back through small
 * listener objects. Init copies every product into an edit item, and the rows read and write those
 * copies, not the products. Each getView reuses or inflates a row, strips the listeners left from
 * the item it last showed, fills the fields, and then attaches new listeners that carry the row's
 * position. That order stops the filling of the fields from firing them. The items and callbacks
 * fields are JVM fields that other classes can read directly.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.grocery2.GroceryListItem
import com.selmevan.stephanieskitchen.R

class GroceryEditAdapter(private val context: Context, products: ArrayList<GroceryListItem>, @JvmField val callbacks: CallbackBridge) : BaseAdapter() {
    @JvmField var items: ArrayList<GroceryListEditItem> = ArrayList()
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    //views of the current row
    private lateinit var amountEditText: EditText
    /**
     * These are overwritten on every getView, so they point at the row bound last and not at any
     * particular row.
     */
    private lateinit var itemEditText: EditText
    private lateinit var recipeNoneTextView: TextView
    private lateinit var recipeInfoImageView: ImageView
    private lateinit var purchasedCheckbox: CheckBox
    private lateinit var removeImageView: ImageView

    /**
     * Copies are added in product order, so position i here matches products[i].
     */
    init {
        for (product in products) {
            items.add(
                GroceryListEditItem(
                    product.id,
                    product.amount,
                    product.item,
                    product.recipeId,
                    product.recipeName,
                    product.purchased
                )
            )
        }
    }
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): GroceryListEditItem = items[position]

    /**
     * Ids are plain positions, so they shift whenever items changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A non-null convertView is reused as it is; only a null one is inflated.
        val view: View = convertView ?: inflater.inflate(
            R.layout.grocery_list_edit_item, // XML resource file for the list item
            parent,
            false
        )

        val item: GroceryListEditItem = getItem(position)

        amountEditText = view.findViewById<EditText>(R.id.grocery_list_edit_amount)
        itemEditText = view.findViewById<EditText>(R.id.grocery_list_edit_item)
        recipeNoneTextView = view.findViewById<TextView>(R.id.grocery_list_edit_recipe_none)
        recipeInfoImageView = view.findViewById<ImageView>(R.id.grocery_list_edit_recipe_info)
        purchasedCheckbox = view.findViewById<CheckBox>(R.id.grocery_list_edit_purchased)
        removeImageView = view.findViewById<ImageView>(R.id.grocery_list_edit_remove)

        // A recycled row still holds the watchers and listener of the item it showed before; they
        // go first, so filling it with this item's values changes no other item.
        amountEditText.removeTextChangedListener(amountEditText.tag as RecipeTextWatcher?)
        itemEditText.removeTextChangedListener(itemEditText.tag as RecipeTextWatcher?)
        purchasedCheckbox.setOnCheckedChangeListener(null)
        amountEditText.setText(item.amount)
        itemEditText.setText(item.item)
        // A non-empty recipe name replaces the none text with a blue info icon whose tooltip holds
        // the name.
        if (item.recipe.isNotEmpty()) {
            recipeNoneTextView.visibility = View.GONE
            recipeInfoImageView.visibility = View.VISIBLE
            recipeInfoImageView.tooltipText = item.recipe
            recipeInfoImageView.setColorFilter(context.getColor(R.color.blue))
        } else {
            recipeNoneTextView.visibility = View.VISIBLE
            recipeInfoImageView.visibility = View.GONE
        }
        // This is set while no checked listener is attached, so it reports no change.
        purchasedCheckbox.isChecked = item.purchased
        removeImageView.setColorFilter(context.getColor(R.color.gray))

        // The listener keeps this position; it stays correct only while items keeps its order.
        removeImageView.setOnClickListener(AdapterClickListener(this, position, 0))
        // The watcher is kept in the tag so the next bind of this view can find it and remove it.
        amountEditText.tag = RecipeTextWatcher(this, position, 0)
        amountEditText.addTextChangedListener(amountEditText.tag as RecipeTextWatcher)
        itemEditText.tag = RecipeTextWatcher(this, position, 1)
        itemEditText.addTextChangedListener(itemEditText.tag as RecipeTextWatcher)
        purchasedCheckbox.setOnCheckedChangeListener(RecipeCheckedListener(this, position))
        return view
    }
}
