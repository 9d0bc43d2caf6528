/*
 * Groups three nullable references (a live-view state, a layout binding and a view model) that
 * callers assign and read, and adds no behavior of its own.
 */
package app.camera.top

import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstLiveViewBinding

class CameraTopHolder {

    var mviView: CameraTopLiveViewState? = null

    var binding: LayoutCameraTopFirstLiveViewBinding? = null

    var presenter: CameraViewModel? = null

}
