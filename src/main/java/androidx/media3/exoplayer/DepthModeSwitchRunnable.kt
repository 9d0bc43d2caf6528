/*
 * Applies the Int value to one of two targets on run, chosen by kind: kind 1 switches a
 * DepthModeController's depth mode to value, and any other kind sets the brush paint size rule
 * view in a LanvaVoMenuController's bottom menu.
 */
package androidx.media3.exoplayer

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageLanvaVoBottomMenuBinding
import app.aperture.DepthModeController
import app.lanvavo.LanvaVoMenuController

class DepthModeSwitchRunnable(@JvmField val value: Int, @JvmField val kind: Int, @JvmField val target: Any?) :
    Runnable {

    override fun run() {
        val modeCb: DepthModeController
        val lanvaVoCtl: LanvaVoMenuController
        when (kind) {
            1 -> {
                modeCb = target as DepthModeController
                // false is passed as the second argument of switchDepthMode.
                modeCb.switchDepthMode(value, false)
            }

            else -> {
                // Every kind other than 1 reaches this cast, so a target of another type throws
                // ClassCastException here.
                lanvaVoCtl = target as LanvaVoMenuController
                val binding: PageLanvaVoBottomMenuBinding? = lanvaVoCtl.binding
                // binding may be null; the brush size is then dropped.
                if (binding != null) {
                    val ruleViewBrushPaintSize: AccurateOKRuleView? = binding.ruleViewBrushPaintSize
                    // A missing rule view also drops the value without any error.
                    if (ruleViewBrushPaintSize != null) {
                        ruleViewBrushPaintSize.setValue(value)
                    }
                }
            }
        }
    }
}
