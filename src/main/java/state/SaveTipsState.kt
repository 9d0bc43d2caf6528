/*
 * Immutable pair of flags, show and exit, both false by default.
 */
package state

data class SaveTipsState(
    val show: Boolean = false,
    val exit: Boolean = false,
)
