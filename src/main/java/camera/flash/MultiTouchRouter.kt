/*
 * Routes a view's touches to one target chosen by kind, casting target to the type that kind
 * expects. A target that does not match its kind throws a ClassCastException at the first touch.
 * Branches that return false leave the touch to the view, and those returning true consume it.
 */
package camera.flash

import android.view.MotionEvent
import android.view.View
import app.camera.flash.FlashAdjustController
import app.camera.view.CameraViewRefs
import app.dialog.RateUsDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionDragTouchListener
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.BeautyPresetAction
import com.weltetec.depthEditor.app.page.cyriLix.fragment.canvasFragment.CanvasFragment
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.PromotionPageController
import gesture.GestureAdapter

class MultiTouchRouter(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> return (target as GestureAdapter).onTouch(v, event)
            1 -> {
                val controller = target as FlashAdjustController
                // Only a press clears the guide flag and refreshes. Other actions pass through,
                // and a null event throws on the !!.
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    controller.params.guideShown = false
                    controller.refreshViews()
                }
                return false
            }
            2 -> {
                // Down contracts the param panel and up or cancel releases it. Moves are consumed
                // with no action.
                when (event!!.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        (target as PortraitFacePanel).viewModel
                            .dispatchCameraAction(CameraAction.ContractParamAction(true))
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        (target as PortraitFacePanel).viewModel
                            .dispatchCameraAction(CameraAction.ContractParamAction(false))
                    }
                }
                return true
            }
            3 -> return (target as PromotionDragTouchListener).onTouch(v!!, event!!)
            4 -> {
                (target as CameraViewRefs).dslrState?.handleAction(BeautyPresetAction.ResetBokehFlag)
                return false
            }
            5 -> {
                return (target as CanvasFragment).gestureListener.onTouch(v!!, event!!)
            }
            6 -> {
                return (target as PromotionPageController.PromotionDragHandler).onTouch(v, event)
            }
            else -> {
                // Maps x across the animation width to a rating from 1 to 5. For example, x = 130
                // on a width of 200 gives 3.25, which truncates to 3, plus 1 makes 4. Positions at
                // or past the right edge clamp to 5.
                val d = target as RateUsDialog
                d.setRating(
                    (event!!.x / d.binding!!.lottieAnimView2.width * 5).toInt()
                        .plus(1).coerceAtMost(5).coerceAtLeast(1)
                )
                return true
            }
        }
    }
}
