package state

/** A check that is met or not; RoutedCallback answers it with its render node's readiness. */
interface Condition {
    fun isMet(): Boolean
}
