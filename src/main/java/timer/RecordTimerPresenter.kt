package timer

import com.weltetec.depthEditor.databinding.LayoutCameraOverlayFeatureRecordTimerViewBinding

/**
 * The camera's record timer view: its binding while the view is shown (null once it is gone) and
 * its state. While the timer runs, each tick blinks the record dot (TaskDispatcher kind 7); a tick
 * that finds no binding cancels the timer and marks the state stopped.
 */
class RecordTimerPresenter {
    var binding: LayoutCameraOverlayFeatureRecordTimerViewBinding? = null
    private val state = State()

    fun getState(): State = state

    class State {
        var running = false
    }
}
