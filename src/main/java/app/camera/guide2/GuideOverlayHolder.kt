/*
 * Holds a guide view binding and a CameraViewModel, both null until a caller assigns them.
 */
package app.camera.guide2

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView2Binding

class GuideOverlayHolder{
    var guideBinding : PageCameraZenteRioCameraGuideView2Binding? = null
    var guideViewModel: CameraViewModel? = null

}
