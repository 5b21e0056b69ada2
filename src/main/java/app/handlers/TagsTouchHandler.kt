package app.handlers

import android.view.MotionEvent
import android.view.View
import com.selmevan.stephanieskitchen.Recipes

/**
 * Touch listener of the tags list in the advanced search panel (mode 1, target Recipes): while the
 * list is touched, the panel's ScrollView may not take the gesture, so the list itself scrolls.
 */
class TagsTouchHandler(val mode: Int, val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        (target as Recipes).advancedSearch.requestDisallowInterceptTouchEvent(true)
        // false lets the list handle the touch as usual (scrolling, checking a tag).
        return false
    }
}
