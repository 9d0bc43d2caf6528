/*
 * Turns ruler gestures into edits of the OverlayTunePage state. A touch opens an edit; each value
 * change stores the intensity both in the map keyed by the model's overlayId and in the model; the
 * end of a gesture also applies the pending edit. Every callback returns early when the state is
 * not an OverlayTunePage, and each one dispatches EVENT_PAGE_STATE_UPD.
 */
package app.cynevel

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView

class TuneRuleListener(private val page: CyneVelPage) : AccurateOKRuleView.AccurateRuleListener {

    override fun onTouchStart(view: AccurateOKRuleView) {
        val p = page.state as? OverlayTunePage ?: return
        p.beginEdit(R.string.happen_type_ZDTZGDL)
        p.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    override fun onValueChanged(view: AccurateOKRuleView, intensity: Int) {
        val p = page.state as? OverlayTunePage ?: return
        p.overlayIntensities[p.cyneVelModel.overlayId] = intensity
        p.cyneVelModel.intensity = intensity
        p.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    override fun onValueChangeEnd(view: AccurateOKRuleView, intensity: Int) {
        val p = page.state as? OverlayTunePage ?: return
        p.overlayIntensities[p.cyneVelModel.overlayId] = intensity
        p.cyneVelModel.intensity = intensity
        p.applyPendingEdit()
        p.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }
}
