/*
 * Mutable holder that groups a light-show view binding with the animator and coroutine job tied to
 * it; every field starts null.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.animation.ObjectAnimator
import com.weltetec.depthEditor.databinding.PageCameraPortraitLightShowViewBinding
import kotlinx.coroutines.Job

class LightShowHolder {

    var binding: PageCameraPortraitLightShowViewBinding? = null

    var animator: ObjectAnimator? = null

    var job: Job? = null

}
