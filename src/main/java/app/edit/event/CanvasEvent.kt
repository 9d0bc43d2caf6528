/*
 * Commands for the editing canvas. Top and bottom margins are set by separate Int-carrying events,
 * and ResetCanvasMargin clears them without a value.
 */
package app.edit.event

sealed interface CanvasEvent {
    object ClearCanvas : CanvasEvent

    data class SetCanvasMarginTop(val marginTop: Int) : CanvasEvent


    data class SetCanvasMarginBottom(val marginBottom: Int) : CanvasEvent
    object ResetCanvasMargin : CanvasEvent
    data class SetShowOriginalImage(val show: Boolean) : CanvasEvent
    object ShowCanvasOverlay : CanvasEvent
    object FitCanvas : CanvasEvent
    object HideCanvasOverlay : CanvasEvent
    object InitCanvas : CanvasEvent
    object RefreshCanvas : CanvasEvent
    object ResetCanvas : CanvasEvent

}
