package app.ui

import android.view.View
import app.util.ChannelFlowHolder
import app.util.FlowCollectorWrapper
import app.util.SafeFlowCollector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * mode 0 lays out horizontally and other modes vertically; in collect, modes 0–2 wrap a Flow
 * target and any other mode runs target as a suspend block.
 */
class ModeHandler(
    val mode: Int,
    val target: Any?
) : NavTarget, Flow<Any?> {
    constructor(flow: Flow<Any?>, mode: Int) : this(mode, flow)
    constructor(holder: ChannelFlowHolder) : this(3, holder)
    override suspend fun collect(collector: FlowCollector<Any?>) = when (mode) {
        0, 1, 2 -> (target as Flow<Any?>).collect(
            FlowCollectorWrapper<Any?>(collector, mode))
        else -> {
            val safe = SafeFlowCollector(collector, coroutineContext)
            try {
                (target as suspend (SafeFlowCollector<Any?>) -> Unit).invoke(safe)
            } finally {
                // Released in finally so the collector is freed even when the block throws or is
                // cancelled.
                safe.release()
            }
        }
    }

    /**
     * Outer edge includes decor insets and margin, e.g. right 100 + inset 4 + margin 8 = 112.
     */
    fun getEndEdgeWithMargin(view: View) = when (mode) {
        0 -> with (view.layoutParams as MarginLayoutParams) {
            view.right + decorInsets.right + rightMargin
        }
        else -> with (view.layoutParams as MarginLayoutParams) {
            view.bottom + decorInsets.bottom + bottomMargin
        }
    }

    /**
     * Mirrors the end edge by subtracting, e.g. left 20 − inset 2 − margin 6 = 12.
     */
    fun getStartEdgeWithMargin(view: View) = when (mode) {
        0 -> with (view.layoutParams as MarginLayoutParams) {
            view.left - decorInsets.left - leftMargin
        }
        else -> with (view.layoutParams as MarginLayoutParams) {
            view.top - decorInsets.top - topMargin
        }
    }

    /**
     * Only end padding is removed; start padding stays in the result.
     */
    fun getAvailableSpace() = when (mode) {
        0 -> with (target as LayoutBounds) {
            width - getPaddingRight()
        }
        else -> with (target as LayoutBounds) {
            height - getPaddingBottom()
        }
    }

}
