/*
 * Acts both as a Flow and as an orientation-dependent edge helper for a RecyclerView layout
 * manager, with the mode deciding how the untyped target is read. As a Flow, modes 0 to 2 treat
 * target as a preferences flow and any other mode as a collector block. As a layout helper, mode 0
 * measures horizontally and every other mode vertically.
 */
package app.ui

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.datastore.preferences.core.Preferences
import androidx.recyclerview.widget.RecyclerView
import app.grocery2.RatingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ModeHandler(
    val mode: Int,
    val target: Any?
) : Flow<Any?> {
    constructor(flow: Flow<Any?>, mode: Int) : this(mode, flow)
    /**
     * The block constructor fixes mode 3, so collect takes the else branch and runs the block as a
     * flow body.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(3, block)
    override suspend fun collect(collector: FlowCollector<Any?>) = when (mode) {
        // Modes 0–2 map each preferences value to its set of rated recipe ids (empty when none is
        // stored).
        0, 1, 2 -> (target as Flow<Any?>).map {
            (it as Preferences)[RatingsStore.ratingsPreferenceKey] ?: emptySet<String>()
        }.collect(collector)
        else -> {
            // flow's safe collector is released in finally, so the collector is freed even when
            // the block throws or is cancelled.
            flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        }
    }

    /**
     * The end edge lies past the view's right (mode 0) or bottom by its decoration and margin:
     * right 300, decoration 8, margin 12 gives 320.
     */
    fun getEndEdgeWithMargin(view: View) = when (mode) {
        0 -> with (view.layoutParams as MarginLayoutParams) {
            view.right + (target as RecyclerView.LayoutManager).getRightDecorationWidth(view) + rightMargin
        }
        else -> with (view.layoutParams as MarginLayoutParams) {
            view.bottom + (target as RecyclerView.LayoutManager).getBottomDecorationHeight(view) + bottomMargin
        }
    }

    /**
     * The start edge mirrors the end edge, subtracting the left or top decoration and margin from
     * the view's edge.
     */
    fun getStartEdgeWithMargin(view: View) = when (mode) {
        0 -> with (view.layoutParams as MarginLayoutParams) {
            view.left - (target as RecyclerView.LayoutManager).getLeftDecorationWidth(view) - leftMargin
        }
        else -> with (view.layoutParams as MarginLayoutParams) {
            view.top - (target as RecyclerView.LayoutManager).getTopDecorationHeight(view) - topMargin
        }
    }

    /**
     * Only the end padding is subtracted, so the result is the coordinate where the content area
     * ends, matching the end-edge values.
     */
    fun getAvailableSpace() = when (mode) {
        0 -> with (target as RecyclerView.LayoutManager) {
            width - getPaddingRight()
        }
        else -> with (target as RecyclerView.LayoutManager) {
            height - getPaddingBottom()
        }
    }

}
