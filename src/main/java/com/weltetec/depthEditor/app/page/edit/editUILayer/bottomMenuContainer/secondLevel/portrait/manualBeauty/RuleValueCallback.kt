/*
 * Turns ruler drags on the manual beauty panel into strength changes and a single undo step.
 * onTouchStart sets pendingSave and, in intensity mode, saves the current strengths as the undo
 * action. onValueChanged applies each value live. onValueChangeEnd applies the final value and, if
 * the percent changed, saves the redo action and pushes the op to the project's OpManager2.
 * pendingIndex and pendingUndo on the page carry data from start to end, so a drag must start
 * before it can end.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView

import app.edit.opHistory.OpManager2
import app.edit.ops.CallbackOp
import app.page.panel.PanelState

class RuleValueCallback(
    private val panel: ManualBeautyPanel
) : AccurateOKRuleView.AccurateRuleListener {
    override fun onTouchStart(view: AccurateOKRuleView?) {
        (panel.state as ManualBeautyPage).apply {
            pendingSave = true
            // Size mode (editMode 0) records no history at all.
            if (editMode == 1) {
                pendingIndex = currentPercent()
                // The op's title resource is the selected item's name, or enhance_detail when no
                // item matches.
                val typeId = items.find { it.paramId == selectedId }?.nameResId ?: R.string.enhance_detail
                // Copying the map keeps this snapshot fixed while later drags change strengths.
                val detailMap = HashMap(strengths)
                val recorder = CallbackOp.Recorder(typeId, pageContext.prjFileModel)
                // A new op is created only if the recorder did not come with one.
                if (recorder.op == null) {
                    recorder.op = CallbackOp(typeId)
                }
                recorder.op!!.undoCallback = Runnable { applyStrengths(detailMap) }
                pendingUndo = recorder
            }
            PanelState.refreshPreview()
        }
    }

    override fun onValueChanged(view: AccurateOKRuleView?, progress: Int) {
        (panel.state as ManualBeautyPage).apply {
            setStrengthValue(selectedId, progress)
            PanelState.refreshPreview()
            openBeautyPanel()
        }
    }

    override fun onValueChangeEnd(view: AccurateOKRuleView?, progress: Int) {
        (panel.state as ManualBeautyPage).apply {
            pendingSave = false
            setStrengthValue(selectedId, progress)
            if (editMode == 1) {
                // A drag that starts and ends at the same percent, such as 40 to 40, adds no
                // history entry and just drops the pending recorder.
                if (pendingIndex == currentPercent()) {
                    pendingUndo = null
                } else {
                    // Snapshot of the strengths after the drag; redo restores it.
                    val detailMap = HashMap(strengths)
                    val recorder = pendingUndo
                    if (recorder != null) {
                        if (recorder.op == null) {
                            recorder.op = CallbackOp(recorder.typeId)
                        }
                        recorder.op!!.redoCallback = Runnable { applyStrengths(detailMap) }
                        // Hand the finished op over to the project's history
                        val op = recorder.op
                        // The op is cleared from the recorder before it is pushed, so the recorder
                        // no longer holds it.
                        if (op != null) {
                            recorder.op = null
                            (recorder.prjFileModel.opManager as OpManager2).pushOp(op)
                        }
                        recorder.op = null
                    }
                    pendingUndo = null
                }
            }
            PanelState.refreshPreview()
            openBeautyPanel()
        }
    }
}
