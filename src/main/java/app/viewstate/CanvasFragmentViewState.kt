/*
 * Canvas display state; by default the compare line shows and the ratio is 0.5.
 */
package app.viewstate

data class CanvasFragmentViewState(
    val compareLineVisible: Boolean = true,
    val originalImageRatio: Float = 0.5f
)
