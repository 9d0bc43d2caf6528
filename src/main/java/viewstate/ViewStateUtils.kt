package viewstate

import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

/**
 * Builds show states for the camera reducers.
 */
object ViewStateUtils {
    /** A copy of state with show set; paramName is the receiver's name and is not read. */
    @JvmStatic
    fun copyWithShow(state: BaseShowViewState, paramName: String, show: Boolean): BaseShowViewState =
        state.copy(show = show)
}
