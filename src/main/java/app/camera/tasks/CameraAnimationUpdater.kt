/*
 * Drives several unrelated views from one animator, switching on the type code given at
 * construction. Type 0 fades a camera shoot cover, 1 and 2 pulse the manual-mode control and
 * counter on the two DSLR panels, and 3 toggles a mask preview in the mask editor. Any other value
 * stores the animated number in a gesture state and dispatches a scale event. The target passed in
 * must match the type, or the cast throws ClassCastException.
 */
package app.camera.tasks

import android.animation.ValueAnimator
import app.media3.GeometryUtils
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.DslrCameraPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewServiceState
import kotlin.math.abs

class CameraAnimationUpdater(private val target: Any, private val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                // Every branch reads animatedValue as Float, so the animator must produce floats;
                // an int or object animator fails at this cast.
                val alpha = (animation.animatedValue as Float)
                (target as CameraAreaView).binding.cameraShootCover.setAlpha(alpha)
            }
            1 -> {
                val value = (animation.animatedValue as Float)
                // originScale depends on how far value sits from 0.5. With originScale 1 the
                // control ends at scale 0.9 and rotation -5 degrees and tvCounts is hidden; with 0
                // it is at rest and fully visible.
                val originScale = 1.0f - GeometryUtils.normalizeFloat(GeometryUtils.clampFloat(abs(value - 0.5F), 0F, 0.5F), 0F, 0.5F)
                val scale = 1.0f - 0.1f * originScale
                (target as DslrBeautyPanel).binding?.apply {
                    clManualMode.setScaleX(scale)
                    clManualMode.setScaleY(scale)
                    clManualMode.setRotation(-5f * originScale)
                    tvCounts.setAlpha(1.0f - originScale)
                }
            }
            2 -> {
                val value = (animation.animatedValue as Float)
                val originScale = 1.0f - GeometryUtils.normalizeFloat(GeometryUtils.clampFloat(abs(value - 0.5F), 0F, 0.5F), 0F, 0.5F)
                val scale = 1.0f - 0.1f * originScale
                (target as DslrCameraPanel).binding?.apply {
                    clManualMode.setScaleX(scale)
                    clManualMode.setScaleY(scale)
                    clManualMode.setRotation(-5f * originScale)
                    tvCounts.setAlpha(1.0f - originScale)
                }
            }
            3 -> {
                val target = (animation.animatedValue as Float)
                // A value of exactly 80 matches neither branch, so nothing changes. Above 80 the
                // mask is hidden only on the colour-adjust tab.
                if (target < 80.0f) {
                    (this.target as MaskEditTab).currentMaskInfo.lanvaVoModel.setShowMask(true)
                    PanelState.refreshPreview()
                } else if (target > 80.0f && (this.target as MaskEditTab).currentTab == "TAB_ADJUST_COLOR") {
                    this.target.currentMaskInfo.lanvaVoModel.setShowMask(false)
                    PanelState.refreshPreview()
                }
            }
            else -> {
                (target as GestureViewServiceState).animValue = animation.animatedValue as Float
                val scaleEvent = Event.EventPresets.SCALE
                target.pageContext.dispatchEvent(scaleEvent)
            }
        }
    }
}
