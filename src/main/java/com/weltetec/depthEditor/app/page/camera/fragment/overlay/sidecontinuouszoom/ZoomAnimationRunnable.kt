package com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuosShootZoomViewBinding

/**
 * This class implements the Runnable interface and represents a task that updates the zoom semi-circle view
 * with specified zoom values. It is responsible for showing the zoom wheel after the updates are made.
 */
class ZoomAnimationRunnable(
    val binding: PageCameraOverlayFeatureContinuosShootZoomViewBinding,
    val startValue: Int,
    val endValue: Int,
    val factor: Float,
    val owner: SideZoomController
) : Runnable {

    /**
     * The run method is an override of the Runnable interface's method.
     * It updates the zoom semi-circle view based on the provided values and shows the zoom wheel.
     */
    override fun run() {
        binding.apply {
            zoomSemicircleView.apply {
                // startValue becomes the maximum and endValue the minimum, so tickCount is
                // positive only when startValue exceeds endValue.
                maxValue = startValue
                minValue = endValue
                tickCount = (maxValue - minValue) * majorTickInterval
                // Example: max 10, min 1 and majorTickInterval 5 give 45 ticks, so the rotation is
                // -tickAngle * 45 * factor.
                rotationAngle = -tickAngle * tickCount * factor
                updateRotation(rotationAngle)
            }
        }
        owner.showZoomWheel()
    }
}
