/*
 * Turns one drag of the intensity ruler into at most one undoable makeup step. Touch start puts an
 * op builder on the page's pendingListener, holding the model and the makeup name and intensity
 * from before the drag. Each value change applies the new percent and redraws the preview. Value
 * end applies the final percent, records the after state, pushes the op when the makeup changed
 * and clears pendingListener. An end with no successful start still applies the intensity but
 * records nothing.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.edit.opHistory.OpManager2
import app.edit.ops.MakeupOp
import app.page.panel.PanelState

class MakeupRuleListener(val panel: PortraitMakeupMenu) :
    AccurateOKRuleView.AccurateRuleListener {
    override fun onTouchStart(view: AccurateOKRuleView) {
        val page = panel.page as MakeupMenuPage
        // Without a current category or a known bean, no builder is created.
        val category = page.getCurrentCategory() ?: return
        val makeupName = page.getSelectedMakeupName(category)
        val bean = MakeupCatalog.findBeanByName(makeupName) ?: return
        val argsWrapper = page.makeupModel.makeupArgs[page.getSafeFaceIndex()]
        val proportionArgs = argsWrapper?.pairMap?.get(makeupName)
        // The starting intensity prefers the value stored for this face and makeup, and falls back
        // to the bean's default when none is stored.
        val intensity = proportionArgs?.intensity ?: bean.intensity

        val opType = MakeupMenuPage.getCategoryTitleRes(category)
        val pair = MakeupBeanPair(makeupName, intensity)

        val faceIndex = page.getSafeFaceIndex()
        val extraAction = MakeupPairListener(page)
        val model: PrjFileModel = page.modelProvider.get()
        val builder = MakeupOp.MakeupOpBuilder(opType, model)
        page.pendingListener = builder
        val renderModel = model.renderModel
        builder.op!!.beforeModel = MakeupModel(renderModel.tuneModel.tuneBeautyModel.makeupModel)
        // The same MakeupPairListener serves as both finish callbacks, with the face index as
        // their argument.
        page.pendingListener!!.op!!.onCallFinish = extraAction
        page.pendingListener!!.op!!.onOpFinalize = extraAction
        page.pendingListener!!.op!!.callbackArg = faceIndex
        page.pendingListener!!.op!!.beforePair = pair
    }

    override fun onValueChanged(view: AccurateOKRuleView, percent: Int) {
        val page = panel.page as MakeupMenuPage
        page.applyIntensity(percent)
        PanelState.refreshPreview()
    }

    override fun onValueChangeEnd(view: AccurateOKRuleView, percent: Int) {
        val page = panel.page as MakeupMenuPage
        page.applyIntensity(percent)
        val category = page.getCurrentCategory() ?: return
        val makeupName = page.getSelectedMakeupName(category)
        // The percent becomes a fraction for the after pair, so 75 gives 0.75.
        val pair = MakeupBeanPair(makeupName, percent / 100f)

        val builder = page.pendingListener
        if (builder != null) {
            val renderModel = builder.prjFileModel.renderModel
            // The after state comes from the model the builder was created with.
            builder.op!!.afterModel = MakeupModel(renderModel.tuneModel.tuneBeautyModel.makeupModel)
            page.pendingListener!!.op!!.afterPair = pair
            val current = page.pendingListener!!
            val op = current.op
            if (op != null && op.beforeModel != null && current.op!!.afterModel != null) {
                // Record the op only if the makeup actually changed.
                if (!current.op!!.beforeModel!!.isTheSameAsAno(current.op!!.afterModel!!)) {
                    val opManager = current.prjFileModel.opManager
                    val finishedOp = current.op
                    current.op = null
                    (opManager as OpManager2).pushOp(finishedOp!!)
                }
                current.op = null
            }
            // This is cleared whether or not an op was pushed, so the next touch start begins a
            // fresh op.
            page.pendingListener = null
        }

        PanelState.refreshPreview()
    }
}
