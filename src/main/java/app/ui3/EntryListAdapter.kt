/*
 * Backs a list of calendar entries, inflating or reusing a calendar_date_entry row for each
 * position and binding it to the entry at that position. Rows with recipeId 0 show the plain entry
 * text and cannot be clicked. Other rows show the recipe name in blue and open that recipe on
 * click. Each row's red remove icon gets a kind 1 EntryActionClickListener, which passes the entry
 * id to onEntryRemoved once the delete succeeds.
 */
package app.ui3

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.grocery2.CalendarEntry
import com.selmevan.stephanieskitchen.R

class EntryListAdapter(
    val context: Context,
    var entries: ArrayList<CalendarEntry>,
    val onEntryRemoved: CallbackBridge,
    val onRecipeOpened: DeferredAction
) : BaseAdapter() {

    override fun getCount(): Int = this.entries.size

    override fun getItem(position: Int): Any = this.entries.get(position)

    /**
     * Ids are the positions themselves, so an item's id changes whenever entries is replaced or
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(
        R.layout.calendar_date_entry,
        parent, false
    )
        val item = this.entries.get(position)
        val textView = view.findViewById(R.id.entry_text) as TextView
        // The text's own colour, kept from its first bind to restore on a recycled recipe row.
        if (convertView == null) textView.tag = textView.textColors
        val removeIcon = view.findViewById(R.id.entry_remove) as ImageView
        removeIcon.setColorFilter(context.getColor(R.color.red))
        if (item.recipeId == 0) {
            textView.setTextColor(textView.tag as ColorStateList)
            // The listener is cleared as well as the colour, because a recycled row may still hold
            // the kind 0 listener from a recipe entry.
            textView.setOnClickListener(null)
            textView.isClickable = false
            textView.text = item.entry
        } else {
            textView.setTextColor(context.getColor(R.color.blue))
            textView.setOnClickListener(EntryActionClickListener(this, 0, item))
            textView.text = item.recipe
        }
        removeIcon.setOnClickListener(EntryActionClickListener(this, 1, item))
        return view
    }

    /**
     * A property initializer runs during construction, so inflater is set before any getView call,
     * even though it is declared after getView.
     */
    val inflater: LayoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
}
