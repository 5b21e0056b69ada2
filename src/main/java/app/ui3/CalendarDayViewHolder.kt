/*
 * Holds one calendar cell's day label and entry list, and hands the label's text to the listener
 * when the cell is tapped.
 */
package app.ui3

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmevan.stephanieskitchen.R

class CalendarDayViewHolder(view: View, private val onItemListener: CalendarItemListener) : RecyclerView.ViewHolder(view),
    View.OnClickListener {
    val dayText: TextView = view.findViewById(R.id.cellDayText)
    val entryList: ListView = view.findViewById(R.id.entries_for_day)

    init {
        view.setOnClickListener(this)
    }

    override fun onClick(view: View) {

        // The cast throws ClassCastException if the label holds a non-String CharSequence, such as
        // styled text.
        val day = dayText.text as String
        onItemListener.onItemClick(day)
    }
}
