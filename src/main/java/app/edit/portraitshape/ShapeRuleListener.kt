/*
 * Turns ruler gestures into edits on the host menu's FaceSelectModel state. Touch start sets the
 * title to the current tab's name, each value change writes the parameter and refreshes preview
 * and UI, and release writes the final value and applies the pending edit.
 */
package app.edit.portraitshape

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import app.page.panel.PanelState

class ShapeRuleListener(private val host: PortraitShapeMenu) : AccurateOKRuleView.AccurateRuleListener {
    override fun onTouchStart(view: AccurateOKRuleView) {
        val vm = host.state as FaceSelectModel
        // Falls back to default_str when no tab item has the current param id.
        val item = vm.tabItems.firstOrNull {it.paramId == vm.currentParamId()}
        vm.setTitleRes(item?.nameResId ?: R.string.default_str)
        PanelState.refreshPreview()
    }

    override fun onValueChanged(view: AccurateOKRuleView, value: Int) {
        val vm = host.state as FaceSelectModel
        vm.setParamValue(vm.currentParamId(), value)
        PanelState.refreshPreview()
        vm.refreshUi()
    }

    override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
        val vm = host.state as FaceSelectModel
        vm.setParamValue(vm.currentParamId(), value)
        vm.applyPendingEdit()
        vm.refreshUi()
    }
}
