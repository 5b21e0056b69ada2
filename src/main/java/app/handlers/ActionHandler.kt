package app.handlers

/** ClickHandler mode 1: the action a click performs. */
interface ActionHandler {
    fun perform()
}
