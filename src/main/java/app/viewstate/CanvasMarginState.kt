/*
 * Four integer margins held as one immutable value, all zero by default.
 */
package app.viewstate

data class CanvasMarginState(
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    val marginLeft: Int = 0,
    val marginRight: Int = 0
)
