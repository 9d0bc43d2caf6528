package pressclicks

import android.view.View
import app.editor.framename.FrameNameClickHandler
import framecolor.FrameBgColorClickHandler
import frameshape.FrameShapeMenu

/**
 * Hands a click in the frame menu's edit panels to the panel's own handler, chosen by [kind].
 */
class PressDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            10 -> FrameBgColorClickHandler.handleColorClick(target as FrameBgColorClickHandler, v)
            12 -> FrameNameClickHandler.handleClick(target as FrameNameClickHandler, v)
            13 -> (target as FrameShapeMenu).handleClick(v)
            // 11 (the device name field): its panel shows no handler.
            11 -> {}
            else -> throw UnsupportedOperationException("PressDispatcher kind $kind")
        }
    }
}
