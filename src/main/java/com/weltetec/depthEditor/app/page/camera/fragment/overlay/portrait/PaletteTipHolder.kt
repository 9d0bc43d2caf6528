/*
 * Holds the palette tip view binding together with a coroutine Job. Both start null.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import com.weltetec.depthEditor.databinding.PageCameraBeautyPaletteTipViewBinding
import kotlinx.coroutines.Job

/**
 * 调色板tip的holder.
 */
class PaletteTipHolder {
    var binding: PageCameraBeautyPaletteTipViewBinding? = null
    var scope: Job? = null
}
