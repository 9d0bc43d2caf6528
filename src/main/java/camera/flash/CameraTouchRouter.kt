package camera.flash

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyAction
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.CouponPageHandler
import gesture.GestureAdapter
import ui.ratedialog.RateDialogViewHolder

/**
 * OnTouchListener that forwards touches to [target] according to [kind].
 */
class CameraTouchRouter(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Any kind other than 0 to 4 goes to the coupon drag handler.
        when (kind) {
            // Delegates to the gesture adapter
            0 -> {
                return (target as GestureAdapter).onTouch(v, event)
            }
            // Contracts the param panel while pressed
            1 -> {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        (target as BeautyPalettePanel).viewModel.handleAction(
                            BeautyAction.ContractParamAction(true)
                        )
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        (target as BeautyPalettePanel).viewModel.handleAction(
                            BeautyAction.ContractParamAction(false)
                        )
                    }
                }
                // Consuming the press is needed for up or cancel to reach here. Without it the
                // panel would stay contracted.
                return true
            }
            // Delegates to the quick guide page listener
            2 -> {
                return (target as CameraGuideController.PageSwipeListener).onTouch(v, event)
            }
            // Delegates to the drag listener
            3 -> {
                return (target as GestureAdapter).onTouch(v, event)
            }
            // Picks a 1..5 star rating from the touch position
            4 -> {
                val holder = target as RateDialogViewHolder
                // Example: a touch at the right edge gives 5.0, which becomes 6 and is held to 5.
                // A negative x gives 1.
                val x = event.x / holder.binding.lottieAnimView2.width * 5
                holder.updateStars((x.toInt() + 1).coerceAtMost(5).coerceAtLeast(1))
                return true
            }
            // Delegates to the coupon page drag handler
            else -> {
                return (target as CouponPageHandler.DragHandler).onTouch(v, event)
            }
        }
    }
}
