package app.handlers

import android.widget.EditText

/** ClickHandler mode 2: a password field whose masking a click switches, and what shows it again. */
interface TogglePasswordHandler {
    val textView: EditText?
    fun refresh()
}
