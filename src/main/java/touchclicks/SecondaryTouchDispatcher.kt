package touchclicks

import android.view.View
import app.edit.frameCover.FrameCoverClickHandler
import watermark.WatermarkPhotoInfoMenu

/**
 * Hands a click in the frame menu's edit panels to the panel's own handler, chosen by [kind].
 */
class SecondaryTouchDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            9 -> FrameCoverClickHandler.onClick(target as FrameCoverClickHandler, v)
            10 -> (target as WatermarkPhotoInfoMenu).onViewClicked(v)
            else -> throw UnsupportedOperationException("SecondaryTouchDispatcher kind $kind")
        }
    }
}
