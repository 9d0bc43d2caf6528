/*
 * Hosts the camera preview inside a FrameLayout that inflates its own layout binding and builds a
 * FocusExposureController with zoom 0, whose GestureHandler is given that same controller. The
 * shared CameraAreaView2 state must be assigned before updateCameraContainer runs. That method
 * reads the state's ratio type to size and place the container, then adds the state's camera
 * controller view as the bottom child. It finally requests a refresh, or marks one as needed on
 * the first attach.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.LayoutCameraRefactorAreaViewBinding
import app.camera.exposure.FocusExposureController
import app.camera.exposure.GestureHandler
import kotlin.jvm.JvmOverloads
import app.toast.ToastUtils

class CameraAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, DEFAULT_FLAG) {

    val binding: LayoutCameraRefactorAreaViewBinding

    val zoomConfig: FocusExposureController

    companion object {

        /**
         * Passed as the defStyleAttr argument of FrameLayout, so no default style attribute is
         * applied.
         */
        const val DEFAULT_FLAG = 0
    }

    init {
        binding = LayoutCameraRefactorAreaViewBinding.inflate(LayoutInflater.from(context), this, true)

        zoomConfig = FocusExposureController().apply {
            this.zoom = 0f
            this.gestureListener = GestureHandler(this)
        }
    }

    /**
     * Lateinit: calling updateCameraContainer before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: CameraAreaView2

    fun setUsePortraitMode(usePortraitMode: Boolean) {} // old camera page: the preview has no portrait mode to switch

    /**
     * Attaches the camera preview to the container. It returns early without permission, once
     * state.ready is set, or while the page has no activity.
     */
    fun updateCameraContainer() {
        if (!CameraAreaView2.hasCameraPermission() || state.ready) {
            return
        }

        if (state.pageContext.getActivity() == null) {
            return
        }

        binding.cameraContainer.removeAllViews()

        val f = state.ratioType

        // Ratio types 1106 to 1108 center the container vertically (bias 0.5); every other type
        // sits higher (bias 0.35), e.g. f = 1107 gives 0.5 and f = 1 gives 0.35.
        val g = when (f) {
            1106, 1107, 1108 -> 0.5f
            else -> 0.35f
        }

        val layoutParams = binding.cameraContainer.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.dimensionRatio = CameraAreaView2.RatioLabel.getRatioText(f)

        layoutParams.verticalBias = g

        // Reassigning the params makes the container lay out again, so the new ratio and bias take
        // effect.
        binding.cameraContainer.layoutParams = layoutParams

        val preview = state.cameraController!!

        val ccParams = FrameLayout.LayoutParams(-1, -1)
            .apply {
                gravity = Gravity.CENTER
            }
        // A view that already has a parent cannot be added again, so this shows a toast and stops,
        // with the container already emptied and resized.
        if (preview.parent != null) {
            ToastUtils.showWithOffset(
                R.string.contact_developer,
                ToastUtils.maxWidth
            )
            return
        }

        // Index 0 keeps the preview beneath any other children of the container.
        binding.cameraContainer.addView(
            preview,
            0,
            ccParams
        )

        // The first attach only sets needsReload; later attaches call notifyRefresh instead.
        if (state.needsReload) state.notifyRefresh() else state.needsReload = true
    }
}
