package tapclicks

import android.view.View
import app.edit.frameCover.FrameCoverClickHandler
import framesize.FrameSizePanel
import watermark.WatermarkPhotoInfoMenu

/**
 * Hands a click in the frame menu's edit panels to the panel's own handler, chosen by [kind].
 */
class TapDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            9 -> FrameCoverClickHandler.onClick(target as FrameCoverClickHandler, v)
            10 -> (target as WatermarkPhotoInfoMenu).onViewClicked(v)
            11 -> FrameSizePanel.onButtonClick(target as FrameSizePanel, v)
            else -> throw UnsupportedOperationException("TapDispatcher kind $kind")
        }
    }
}
