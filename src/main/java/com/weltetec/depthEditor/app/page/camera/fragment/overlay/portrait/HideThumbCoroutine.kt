package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.view.View
import com.weltetec.depthEditor.databinding.PageCameraBeautyPalettePanelViewBinding
import kotlinx.coroutines.delay

/** Hides the result thumbnail three seconds after it was shown. */
suspend fun HideThumbCoroutine(binding: PageCameraBeautyPalettePanelViewBinding) {
    // If the job is cancelled during this delay, the thumbnail stays as it is.
    delay(3000)
    binding.flThumb.visibility = View.GONE
}
