package cameraguide

import app.camera.whitebalance.WhiteBalanceState
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView3Binding

/**
 * The third camera guide tip on the camera page: its state and, while the tip shows, its inflated
 * view. Both stay null until the page's overlay view assigns them.
 */
class CameraGuide3Holder {
    var state: WhiteBalanceState? = null
    var binding: PageCameraZenteRioCameraGuideView3Binding? = null
}
