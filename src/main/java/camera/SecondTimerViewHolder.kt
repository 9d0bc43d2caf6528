/*
 * Holds a nullable second-timer binding and timer state, plus a lateinit view model that throws if
 * read before assignment.
 */
package camera

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondTimerViewBinding

class SecondTimerViewHolder {

    var binding: LayoutCameraTopSecondTimerViewBinding? = null

    var stateModel: CameraTopTimerState? = null

    lateinit var viewModel: CameraViewModel

}
