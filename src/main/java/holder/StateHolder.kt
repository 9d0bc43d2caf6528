package holder

/**
 * Holds the current state object, null while none is set; ValueGetter kind 16 reports whether one
 * is held.
 */
class StateHolder {
    var current: Any? = null
}
