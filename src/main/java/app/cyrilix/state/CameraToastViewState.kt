/*
 * Toast state: whether the toast shows and its text, hidden by default.
 */
package app.cyrilix.state

data class CameraToastViewState(
    val show: Boolean = false,
    val str: String = ""
)
