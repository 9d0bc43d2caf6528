package app.norbevo

import app.page.panel.PanelState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView

class RuleCallback(private val menu: NorbeVoMenu): AccurateOKRuleView.AccurateRuleListener{
    /**
     * The flags are set before the edit begins, so isEditing already holds when the preview
     * refreshes.
     */
    override fun onTouchStart(view: AccurateOKRuleView) {
        (menu.state as NorbeVoState).adjusting = true
        (menu.state as NorbeVoState).pendingUpdate = true
        (menu.state as NorbeVoState).beginEdit(R.string.app_edit_beauty)
        PanelState.refreshPreview()
    }

    /**
     * The value is 0 to 100 from the rule range, and setBeautyValue stores it as a fraction.
     */
    override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
        (menu.state as NorbeVoState).setBeautyValue(value)
        PanelState.refreshPreview()
        (menu.state as NorbeVoState).openBeautyPanel()
    }

    /**
     * The final value is written before applyPendingEdit, and undo/redo refreshes after it.
     */
    override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
        (menu.state as NorbeVoState).adjusting = false
        (menu.state as NorbeVoState).setBeautyValue(value)
        (menu.state as NorbeVoState).applyPendingEdit()
        (menu.state as NorbeVoState).pageContext.notifyViewChanged(R.id.canvas_area_tools_view)
        (menu.state as NorbeVoState).openBeautyPanel() // 要刷一下
    }
}
