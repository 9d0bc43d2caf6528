package guide

import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.page.camera.mvi.NewUserGuideViewState
import com.weltetec.depthEditor.databinding.PageCameraNewUserGuideBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The camera overlay's new-user guide: the last state collected, the guide view while it is
 * attached, and the player of the white-balance guide video. Its taps change the view model's
 * guide state (guideFlow), the flow the overlay collects it from.
 */
class NewUserGuideViewHolder {
    var state = NewUserGuideViewState()
    var binding: PageCameraNewUserGuideBinding? = null
    var player: ExoPlayer? = null
    var guideFlow: MutableStateFlow<NewUserGuideViewState>? = null

    /** A tap on a tip's target closes that tip. */
    fun onIsoClick() = updateState { it.copy(showIsoTips = false) }

    fun onPresetClick() = updateState { it.copy(showPresetTips = false) }

    fun onWbClick() = updateState { it.copy(showWbTips = false) }

    fun onCameraModeClick() = updateState { it.copy(showCameraModeTips = false) }

    /** The white-balance guide video closes whether it is dismissed or continued past. */
    fun onWbGuideClose() = updateState { it.copy(showWbGuide = false) }

    fun onWbGuideContinue() = updateState { it.copy(showWbGuide = false) }

    /** A tap anywhere else on the guide closes the whole guide. */
    fun onContainerClick() = updateState { NewUserGuideViewState() }

    private fun updateState(change: (NewUserGuideViewState) -> NewUserGuideViewState) {
        guideFlow?.update(change)
    }
}
