/*
 * When the panel's slide animation ends, puts the container back at zero vertical offset and
 * smoothly scrolls the camera list to the selected camera. It reads both the list and the
 * selection from the controller's state.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import android.animation.Animator
import com.weltetec.depthEditor.databinding.LayoutDslrCameraPanelBinding

class CameraScrollAnimatorListener(
        private val controller: DslrCameraPanel,
        private val binding: LayoutDslrCameraPanelBinding
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.clContainer.translationY = 0f
        // 找到device的位置
        val targetIndex = controller.state.cameraList.indexOfFirst {
            it.cameraId == controller.state.selectCameraId
        }
        // indexOfFirst returns -1 when no camera has selectCameraId, and then no scroll is
        // started.
        if (targetIndex >= 0) {
            controller.cameraLayoutManager.smoothScrollToPosition(binding.rvCamera, null, targetIndex)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
