package com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide

import android.graphics.Rect
import android.util.Size
import android.view.MotionEvent
import android.view.View
import app.cache.OverlayResManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditGesture2
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneGestureDelegate
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel
import crop.CropUtils
import page.reshape.ReshapeStateHolder
import app.page.tutorial.GestureTutorialOverlay
import util.MathUtil

/**
 * kind picks how target is cast: 0 page swipe, 1 reshape, 2 tune gesture, anything else tutorial
 * overlay. A mismatched pair throws ClassCastException.
 */
class GestureTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> (target as CameraGuideController.PageSwipeListener).onTouch(view, event)
            1 -> (target as ReshapeStateHolder).mState.reshapeCallback.onTouch(view, event)
            2 -> {
                val receiver = target as TuneEditGesture2
                val delegate: TuneGestureDelegate = receiver.delegate
                val binding = receiver.binding
                val w = binding.root.width
                val h = binding.root.height
                // Without an activity the transformer setup is skipped, but the touch is still
                // forwarded.
                delegate.pageContext.getActivity()?.let { activity ->
                    val topMenuHeight = activity.binding.topMenu.layoutParams.height
                    val maxDisFromChildMenuMenuTopToScreenBottom = activity.binding.bottomMenuContainer.maxDisFromChildMenuMenuTopToScreenBottom
                    val modelManager = delegate.pageContext.editDataManager
                    val origFileMmd = modelManager.origFileMmd
                    val imageAspect = origFileMmd.imageAspect
                    // Usable height excludes the top menu and bottom menu reach. E.g. h 2000 − 150
                    // − 450 = 1400. A rotated crop swaps the two sides before fitting imageAspect.
                    val rect = if (CropUtils.isRotated(delegate.cropModel)) {
                        MathUtil.CropRectUtils.fitRect(Rect(), h - topMenuHeight - maxDisFromChildMenuMenuTopToScreenBottom, w, imageAspect)
                    } else {
                        MathUtil.CropRectUtils.fitRect(Rect(), w, h - topMenuHeight - maxDisFromChildMenuMenuTopToScreenBottom, imageAspect)
                    }
                    val pointTransformer = delegate.pointTransformer
                    // Rebuilt on every event so the current layout, flips and overlay are used.
                    pointTransformer.reset()
                    pointTransformer.init(rect.width(), rect.height())
                    val cyneVelModel: CyneVelModel = delegate.cyneVelModel
                    pointTransformer.flipX = cyneVelModel.flipH
                    pointTransformer.flipY = cyneVelModel.flipV
                    val overlaySize: Size = OverlayResManager.getOverlaySize(cyneVelModel.overlayId)
                    pointTransformer.setImageSize(overlaySize.width, overlaySize.height)
                    // Vertices are computed once and cached on the model; later events reuse them.
                    if (cyneVelModel.overlayVertex == null) {
                        cyneVelModel.overlayVertex = OverlayResManager.getOverlayMatrix(
                            cyneVelModel.overlayId, origFileMmd.imageWidth, origFileMmd.imageHeight, false, false, overlaySize,
                            pointTransformer, 24
                        )
                    }
                    pointTransformer.setCropPoints(cyneVelModel.overlayVertex)
                }
                receiver.touchListener.onTouch(view, event)
            }
            else -> {
                val receiver = target as GestureTutorialOverlay
                receiver.state.hide()
                // The tutorial deactivates on touch without consuming the event.
                false
            }
        }
    }
}
