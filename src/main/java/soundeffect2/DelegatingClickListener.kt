package soundeffect2

import android.view.View

import com.weltetec.depthEditor.app.page.soundeffect.BaseSoundEffectActivity

import app.watermark.WatermarkDeviceClickListener

/**
 * Click listener that forwards the click to its target; kind selects which type the target is.
 */
class DelegatingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind 0 means target is a BaseSoundEffectActivity. Any other value needs a
        // WatermarkDeviceClickListener and a non-null view, or the cast or !! throws.
        if (kind == 0) {
            (target as BaseSoundEffectActivity).pageContext.confirmSelection()
        } else {
            (target as WatermarkDeviceClickListener).onDeviceClick(v!!)
        }
    }
}
