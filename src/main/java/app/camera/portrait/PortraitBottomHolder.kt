package app.camera.portrait

import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraBottomActivationBinding

class PortraitBottomHolder {
    /**
     * Both must be assigned before first access, or lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutPortraitCameraBottomActivationBinding
    lateinit var viewModel: BeautyPaletteViewModel
}
