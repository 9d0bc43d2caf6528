/*
 * Holds the camera view model and optional binding for the first-enter animation; the listener
 * reads viewModel.
 */
package camera.dslrintro

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.LayoutDslrFirstEnterAnimationBinding

class DslrAnimationHolder {
    lateinit var viewModel: DslrCameraViewModel

    var binding: LayoutDslrFirstEnterAnimationBinding? = null

}
