package app.listeners

import android.widget.CompoundButton
import app.ui3.ItemListAdapter
import com.google.android.material.chip.Chip

// The listener a Chip holds (set by setOnCheckedChangeListener); Chip offers no getter for it.
private val Chip.checkedListener get() = Chip::class.java.getDeclaredField("onCheckedChangeListener")
    .apply { isAccessible = true }.get(this) as CompoundButton.OnCheckedChangeListener?

class CheckedChangeDispatcher(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Kind 0 forwards to target's checkedListener unless it is null. Any other kind stores
            // the state on the item at the button's Int tag.
            when (kind) {
                0 -> (target as Chip).checkedListener?.onCheckedChanged(buttonView, isChecked)
                else -> {
                    (target as ItemListAdapter).let { adapter ->
                        adapter.getTagItem(buttonView.tag as Int).isChecked = isChecked
                    }
                }
            }
        }
    }
