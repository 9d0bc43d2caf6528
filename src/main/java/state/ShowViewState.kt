/*
 * Immutable state holding a single show flag, false by default.
 */
package state

data class ShowViewState(
    val show: Boolean = false,
)
