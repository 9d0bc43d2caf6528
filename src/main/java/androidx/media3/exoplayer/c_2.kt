package androidx.media3.exoplayer

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageLanvaVoBottomMenuBinding
import app.aperture.DepthModeController
import logging.LogHelper
import app.lanvavo.LanvaVoMenuController

class c_2(@JvmField val value: Int, @JvmField val kind: Int, @JvmField val target: Any?) :
    Runnable {

    override fun run() {
        val focusManager: AudioFocusManager
        val modeCb: DepthModeController
        val lanvaVoCtl: LanvaVoMenuController
        when (kind) {
            0 -> {
                focusManager = (target as AudioFocusManager.a_2).`this$0`
                // These are the AudioManager focus codes: -3 is transient loss with ducking, -2
                // transient loss, -1 permanent loss, 1 gain.
                if (value != -3 && value != -2) {
                    if (value == -1) {
                        focusManager.b(-1)
                        focusManager.a()
                    } else if (value == 1) {
                        focusManager.d(1)
                        focusManager.b(1)
                    } else {
                        LogHelper.logWithValue("Unknown focus change type: ", value, "AudioFocusManager")
                    }
                } else {
                    // For -3, unless the attributes exist with a equal to 1, only d(3) runs.
                    // Otherwise it is handled like -2.
                    if (value != -2) {
                        val attributes = focusManager.d
                        if (!(attributes != null && attributes.a == 1)) {
                            focusManager.d(3)
                            return
                        }
                    }
                    focusManager.b(0)
                    focusManager.d(2)
                }
            }

            1 -> {
                modeCb = target as DepthModeController
                // false is passed as the second argument of switchDepthMode.
                modeCb.switchDepthMode(value, false)
            }

            else -> {
                lanvaVoCtl = target as LanvaVoMenuController
                val binding: PageLanvaVoBottomMenuBinding? = lanvaVoCtl.binding
                // binding may be null; the brush size is then dropped.
                if (binding != null) {
                    val ruleViewBrushPaintSize: AccurateOKRuleView? = binding.ruleViewBrushPaintSize
                    if (ruleViewBrushPaintSize != null) {
                        ruleViewBrushPaintSize.setValue(value)
                    }
                }
            }
        }
    }
}
