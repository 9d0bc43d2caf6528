/*
 * Drives a position transform from an animator. Each update reads the animated fraction and
 * interpolates the scale and both offset ratios between their from and to values. It then tells
 * the view to redraw. The two branches differ in the lerp helper they use and in how they announce
 * the change: one posts a page-state event through the gesture controller, the other sends a
 * pointer move through GestureViewService.
 */
package ralrilio

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditGesture
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import app.media3.GeometryUtils
import util.MathUtil

/**
 * light selects the path: 0 expects obj to be a RalriLioGestureController, any other value expects
 * a TuneEditGesture.
 */
class PositionAnimationListener(private val posTransModel: PositionTransformModel,
                                private val scaleFrom: Float,
                                private val scaleTo: Float,
                                private val offsetXFrom: Float,
                                private val offsetXTo: Float,
                                private val offsetYFrom: Float,
                                private val offsetYTo: Float,
                                private val obj: Any,
                                private val light: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws unless the animator yields Float values, as a float animator does.
        val factor = animation.animatedValue as Float

        if (light == 0) {
            // This cast throws if obj is not a controller when light is 0.
            val gestureController = obj as RalriLioGestureController
            posTransModel.setScale(
                GeometryUtils.lerp(
                    scaleFrom,
                    scaleTo,
                    factor
                )
            )
            posTransModel.setOffsetXRatioOfInitAreaW(
                GeometryUtils.lerp(
                    offsetXFrom,
                    offsetXTo,
                    factor
                )
            )
            posTransModel.setOffsetYRatioOfInitAreaH(
                GeometryUtils.lerp(
                    offsetYFrom,
                    offsetYTo,
                    factor
                )
            )
            // Posting after all three setters means each frame announces the complete new
            // transform once.
            gestureController.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        } else {
            obj as TuneEditGesture
            posTransModel.setScale(
                MathUtil.lerp(
                    scaleFrom,
                    scaleTo,
                    factor
                )
            )
            posTransModel.setOffsetXRatioOfInitAreaW(
                MathUtil.lerp(
                    offsetXFrom,
                    offsetXTo,
                    factor
                )
            )
            posTransModel.setOffsetYRatioOfInitAreaH(
                MathUtil.lerp(
                    offsetYFrom,
                    offsetYTo,
                    factor
                )
            )
            // This branch signals the change as a pointer move instead of a page event.
            GestureViewService.sendPointerMoveEvent()
        }
    }
}
