/*
 * Holds the DSLR top timer binding, its timer state and the camera view model, all nullable and
 * set by callers.
 */
package camera

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopTimerViewBinding

class DslrTopTimerViewHolder {

    var binding: LayoutDslrCameraTopTimerViewBinding? = null

    var stateModel: CameraTopTimerState? = null

    var viewModel: CameraViewModel? = null

}
