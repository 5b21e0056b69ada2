/*
 * Backs a list view of grocery lists: each row is inflated from grocery_list_row or reused, then
 * filled with the list's name and purchased/total count. Each row gets three click listeners of
 * one class, told apart by a kind code. The adapter keeps its own copy of the given lists.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.grocery2.GroceryList
import com.selmevan.stephanieskitchen.R

class GroceryListAdapter(val context: Context, groceryLists: ArrayList<GroceryList>) : BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * getCount and getView read this on every call, so replacing or editing it changes what later
     * calls return.
     */
    @JvmField var items: ArrayList<GroceryList> = ArrayList(groceryLists)
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): GroceryList {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row keeps its old values, so every field below is set again for the current
        // position.
        val rowView: View = convertView ?: inflater.inflate(R.layout.grocery_list_row, parent, false)
        val groceryList: GroceryList = getItem(position)
        val groceryListName = rowView.findViewById(R.id.grocery_list_name) as TextView
        val groceryListItems = rowView.findViewById(R.id.grocery_list_items) as TextView
        val editIcon = rowView.findViewById(R.id.grocery_list_edit_icon) as ImageView
        val deleteIcon = rowView.findViewById(R.id.grocery_list_delete_icon) as ImageView
        val viewListButton = rowView.findViewById(R.id.view_list_button) as LinearLayout
        groceryListName.text = groceryList.name
        // For example, 2 purchased of 5 items shows " - 2/5".
        groceryListItems.text = " - ${groceryList.purchasedCount}/${groceryList.itemCount}"
        editIcon.setColorFilter(context.getColor(R.color.blue))
        deleteIcon.setColorFilter(context.getColor(R.color.red))

        // Kind 0 views, 1 edits and 2 deletes; listeners are set again on each bind so a recycled
        // row acts on its current list.
        viewListButton.setOnClickListener(GroceryListClickListener(this, groceryList, 0))
        editIcon.setOnClickListener(GroceryListClickListener(this, groceryList, 1))
        deleteIcon.setOnClickListener(GroceryListClickListener(this, groceryList, 2))

        return rowView
    }
}
