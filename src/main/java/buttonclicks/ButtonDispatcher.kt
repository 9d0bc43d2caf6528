package buttonclicks

import android.view.View
import framesize.FrameSizePanel
import watermark.WatermarkPhotoInfoMenu

/**
 * Hands a click in the frame menu's edit panels to the panel's own handler, chosen by [kind].
 */
class ButtonDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            13 -> (target as WatermarkPhotoInfoMenu).onViewClicked(v)
            14 -> FrameSizePanel.onButtonClick(target as FrameSizePanel, v)
            else -> throw UnsupportedOperationException("ButtonDispatcher kind $kind")
        }
    }
}
