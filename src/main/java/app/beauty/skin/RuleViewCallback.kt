package app.beauty.skin

import app.page.panel.PanelState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView

class RuleViewCallback(
    private val page: PortraitSkinPage
) : AccurateOKRuleView.AccurateRuleListener {
    /**
     * Opens an edit labelled with the selected param's name, falling back to the cancel string
     * when no item matches.
     */
    override fun onTouchStart(view: AccurateOKRuleView) {
        val panel = page.state as FaceBeautyMenu
        val tabConfig = panel.items.firstOrNull { it.paramId == panel.selectedIndex }
        panel.beginEdit(tabConfig?.nameResId ?: R.string.common_text_cancel)
        PanelState.refreshPreview()
    }

    override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
        val panel = page.state as FaceBeautyMenu
        // value is the ruler's percent integer, -100..100 for param 14 and 0..100 otherwise.
        panel.setArgValue(panel.selectedIndex, value)
        panel.applyPendingEdit()
        // One history entry per drag: applyPendingEdit pushes it, and the page refresh shows it
        // on the undo buttons, as the dratetec ruler listeners do.
        PanelState.refreshPreview()
        panel.refresh()
    }

    /**
     * Live drag updates refresh the preview and panel but record no history.
     */
    override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
        val panel = page.state as FaceBeautyMenu
        panel.setArgValue(panel.selectedIndex, value)
        PanelState.refreshPreview()
        panel.refresh()
    }
}
