/*
 * Backs a list view with grocery items or search tags, chosen by mode. The constructor wraps each
 * source object in a row model (GroceryListViewItem or TagBox). It also sets the context field to
 * the Android context for groceries, or to a CheckedChangeDispatcher for tags. getView inflates
 * the matching row layout and wires each checkbox to a GroceryClickListener or to that dispatcher.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import app.grocery2.GroceryListItem
import app.grocery2.Tag
import app.listeners.CheckedChangeDispatcher
import app.recipes.RecipeApi
import app.socket.ObjectPool
import com.selmevan.stephanieskitchen.R

/**
 * products must hold GroceryListItem for any mode other than MODE_SEARCH_TAG, and Tag for that
 * mode; a wrong element throws ClassCastException during init.
 */
class ItemListAdapter(context: Context, products: ArrayList<*>, private val mode: Int) : BaseAdapter() {
    companion object{
        const val MODE_GROCERY = 0
        const val MODE_SEARCH_TAG = 1
    }
    /**
     * Holds a Context or a CheckedChangeDispatcher depending on mode; getView casts it back, so
     * its type must match mode.
     */
    private val context: Any
    private val items = ArrayList<Any>()
    private val inflater: LayoutInflater

    init {

        when {
            mode != MODE_SEARCH_TAG -> {
                this.context = context
                for (item in products as ArrayList<GroceryListItem>) {
                    // Amount and item are joined by a space: amount "2" and item "eggs" show as "2
                    // eggs".
                    items.add(GroceryListViewItem(item.id,(item.amount + " " + item.item),item.purchased))
                }
            }
            else -> {
                for (item in products as ArrayList<Tag>) {
                    items.add(TagBox(item.id, item.name))
                }
                // This dispatcher, built with this adapter, becomes every tag checkbox's listener
                // in getView.
                this.context = CheckedChangeDispatcher(1, this)
            }
        }

        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return when (mode) {
            MODE_GROCERY -> {
                items.size
            }
            else -> {
                items.size
            }
        }
    }

    override fun getItem(position: Int): Any {
        return when (mode) {
            MODE_GROCERY -> {
                items[position] as GroceryListViewItem
            }
            else -> {
                getTagItem(position)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return when (mode) {
            MODE_GROCERY -> {
                position.toLong()
            }
            else -> {
                position.toLong()
            }
        }
    }
    fun getTagItem(position: Int): TagBox{
        return  items[position] as TagBox
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (mode) {
            MODE_GROCERY -> {
                val view: View = convertView ?: inflater.inflate(R.layout.grocery_list_view_item, parent, false)
                // Each bound grocery row builds its own RecipeApi for its click listener.
                val database = RecipeApi(context as Context)
                val item = items[position] as GroceryListViewItem
                val number = view.findViewById<TextView>(R.id.grocery_list_item_number)
                val itemTextView: TextView = view.findViewById(R.id.grocery_list_item_item)
                val itemPurchasedCheckbox = view.findViewById<CheckBox>(R.id.grocery_list_item_purchased)
                val socket = ObjectPool.getSocket()
                // Numbering is one-based: position 0 shows "1.".
                number.text = (position + 1).toString() + "."
                itemTextView.text = item.item
                itemPurchasedCheckbox.isChecked = item.isChecked
                // The listener is replaced on every bind, so a recycled view acts on its current
                // item.
                itemPurchasedCheckbox.setOnClickListener(GroceryClickListener(socket, item, database
                ))
                return view
            }
            else-> {
                val view: View = convertView ?: inflater.inflate(R.layout.tag_checkbox,parent,false)
                val item = getTagItem(position)
                val checkBox = view.findViewById<CheckBox>(R.id.search_tag)
                checkBox.text = item.name
                // Because the listener is attached before isChecked is set, setting the state
                // below fires it whenever the state changes; tag stores the row position on the
                // checkbox.
                checkBox.setOnCheckedChangeListener(context as CompoundButton.OnCheckedChangeListener)
                checkBox.tag=position
                checkBox.isChecked = item.isChecked
                return view
            }
        }

    }

}
