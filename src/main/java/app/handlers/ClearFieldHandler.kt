package app.handlers

import android.widget.EditText

/** ClickHandler mode 0: a field that a click clears, and what shows it again. */
interface ClearFieldHandler {
    val editText: EditText?
    fun refresh()
}
