package touchclicks

import android.view.View
import app.edit.frameCover.FrameCoverClickHandler
import frameshape.FrameShapeMenu

/**
 * Hands a click in the frame menu's edit panels to the panel's own handler, chosen by [kind].
 */
class TouchDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            9 -> FrameCoverClickHandler.onClick(target as FrameCoverClickHandler, v)
            11 -> (target as FrameShapeMenu).handleClick(v)
            // 10 (the device panel's restore button): its panel shows no handler.
            10 -> {}
            else -> throw UnsupportedOperationException("TouchDispatcher kind $kind")
        }
    }
}
