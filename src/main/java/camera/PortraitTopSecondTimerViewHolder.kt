/*
 * Holds the portrait second-timer binding with its timer state and camera view model, all nullable
 * and assigned after construction.
 */
package camera

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopSecondTimerViewBinding

class PortraitTopSecondTimerViewHolder {

    var binding: LayoutPortraitCameraTopSecondTimerViewBinding? = null

    var stateModel: CameraTopTimerState? = null

    var viewModel: CameraViewModel? = null

}
