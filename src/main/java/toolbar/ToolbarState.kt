package toolbar

/** showAll: the CyriLix top bar shows all its buttons, set once an edit is applied. */
data class ToolbarState(val showAll: Boolean)
