/*
 * Drives a bottom menu of editing controls: three rule listeners and one click handler turn user
 * input into changes on the shared LanvaVoState and on the project's lanvaVoModel. The front and
 * back rules set brush or eraser sizes that live only in the state. The feather rule edits the
 * model itself and records each drag as one op through a recorder. Changes the page must redraw go
 * through state.notifyStateChanged. The state field must be set before any listener or tap fires,
 * and Done and Close end the page by committing or reverting the op stack.
 */
package app.lanvavo

import android.view.View
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageLanvaVoBottomMenuBinding
import app.context.AppInfo
import app.media3.GeometryUtils
import java.util.LinkedList
import util.MathUtil
import app.edit.opHistory.Op
import app.edit.opHistory.OpManager
import app.edit.ops.LanvaVoOp

class LanvaVoMenuController {
    /**
     * Lateinit: every listener and onMenuClick read it, and reading it before assignment throws.
     */
    lateinit var state: LanvaVoState
    var binding: PageLanvaVoBottomMenuBinding? = null

    /**
     * Handles the first rule. Values go to brushFront when tool is 0 and to eraserFront when it is
     * 1. With tool 2 the value is ignored, though the dragging flag still toggles and notifies.
     */
    val brushRuleListener: AccurateOKRuleView.AccurateRuleListener = object : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView) {
            state.frontRuleDragging = true
            state.notifyStateChanged()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
            // The raw rule value is normalized against the rule's own start and end, then mapped
            // with MathUtil.mapToRange between 1 and MAX_FEATHER_PX.
            val v = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)

            when(state.tool) {
                0 -> {
                    val scale = MathUtil.mapToRange(v, 1f, LanvaVoState.MAX_FEATHER_PX.toFloat())
                    // The loose comparison skips both the write and the state event when the size
                    // has not really moved, which keeps repeated callbacks for the same position
                    // quiet.
                    if (!MathUtil.LooseCompare.isEqual(state.brushFront, scale)) {
                        state.brushFront = scale
                        state.notifyStateChanged()
                    }
                }
                1 -> {
                    val scale = MathUtil.mapToRange(v, 1f, LanvaVoState.MAX_FEATHER_PX.toFloat())
                    if (!MathUtil.LooseCompare.isEqual(state.eraserFront, scale)) {
                        state.eraserFront = scale
                        state.notifyStateChanged()
                    }
                }

            }
        }

        override fun onValueChangeEnd(ruleView: AccurateOKRuleView, value: Int) {
            state.frontRuleDragging = false
            state.notifyStateChanged()
        }
    }

    /**
     * Same pattern as the first rule, but it drives backRuleDragging and writes brushBack or
     * eraserBack, mapped between 0 and 1 instead of onto the pixel range.
     */
    val eraserRuleListener: AccurateOKRuleView.AccurateRuleListener = object : AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView) {
            state.backRuleDragging = true
            state.notifyStateChanged()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
            val v = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)

            when(state.tool) {
                0 -> {
                    val scale = MathUtil.mapToRange(v, 0f, 1f)
                    if (!MathUtil.LooseCompare.isEqual(state.brushBack, scale)) {
                        state.brushBack = scale
                        state.notifyStateChanged()
                    }
                }
                1 -> {
                    val scale = MathUtil.mapToRange(v, 0f, 1f)
                    if (!MathUtil.LooseCompare.isEqual(state.eraserBack, scale)) {
                        state.eraserBack = scale
                        state.notifyStateChanged()
                    }
                }

            }
        }

        override fun onValueChangeEnd(ruleView: AccurateOKRuleView, value: Int) {
            state.backRuleDragging = false
            state.notifyStateChanged()
        }
    }

    /**
     * Unlike the other rules, this one changes lanvaVoModel.feather directly and makes it
     * undoable. onTouchStart opens a recorder whose beforeModel is built from the model before the
     * drag, and onValueChangeEnd fills in afterModel and commits, so a whole drag becomes a single
     * op.
     */
    val featherRuleListener: AccurateOKRuleView.AccurateRuleListener = object: AccurateOKRuleView.AccurateRuleListener {
        override fun onTouchStart(ruleView: AccurateOKRuleView) {
            state.featherDragging = true
            val project = state.pageContext.prjFileModel
            val opRecorder = LanvaVoOp.LanvaVoOpRecorder(
                R.string.edit_menu_region_fix_feather,
                project
            )
            opRecorder.op.beforeModel = LanvaVoModel(project.renderModel.lanvaVoModel)
            // pendingEdit links this start to the matching end; reset is refused while
            // featherDragging is true, so it cannot fall between the two models.
            state.pendingEdit = opRecorder
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
            val index = GeometryUtils.normalizeInt(value, ruleView.startValue, ruleView.endValue)
            // Feather is mapped between 0 and 1, the same scale on which reset puts it back to
            // 0.5.
            val feather = MathUtil.mapToRange(index, 0f, 1f)
            val project = state.project
            if (!MathUtil.LooseCompare.isEqual(project.renderModel.lanvaVoModel.feather, feather)) {
                project.renderModel.lanvaVoModel.feather = feather
                project.renderModel.lanvaVoModel.feather = feather
                state.notifyStateChanged()
            }
        }

        override fun onValueChangeEnd(ruleView: AccurateOKRuleView, value: Int) {
            state.featherDragging = false
            val pendingEdit = state.pendingEdit
            // Without a preceding start, pendingEdit is null and the drag leaves no op, although
            // the feather value has still changed.
            if (pendingEdit != null) {
                pendingEdit.op.afterModel = LanvaVoModel(pendingEdit.project.renderModel.lanvaVoModel)
                pendingEdit.commit()
                // Cleared so a later end without a matching start cannot commit this recorder a
                // second time.
                state.pendingEdit = null
            }
        }
    }

    /**
     * Taps are matched by identity against the binding's buttons; a null view, or one matching
     * none of them, falls through every branch.
     */
    fun onMenuClick(v: View?) {
        val binding = binding ?: return

        if (v == binding.btnTabRegionFront) {
            // setCurTab2 writes the tab into the model and notifies only when it differs from the
            // current tab.
            state.setCurTab2(0)
        } else if (v == binding.btnTabRegionBack) {
            state.setCurTab2(1)
        } else if (v == binding.btnTabRegionSky) {
            state.setCurTab2(2)
        } else if (v == binding.btnBrush) {
            // Tool switches notify only on a real change; the tool value decides which fields the
            // front and back rules write.
            if (state.tool != 0) {
                state.tool = 0
                state.notifyStateChanged()
            }
        } else if (v == binding.btnEraser) {
            if (state.tool != 1) {
                state.tool = 1
                state.notifyStateChanged()
            }
        } else if (v == binding.btnFeather) {
            if (state.tool != 2) {
                state.tool = 2
                state.notifyStateChanged()
            }
        } else if (v == binding.btnNavClose) {
            // The finished check keeps a second tap from reverting or finishing twice; Close drops
            // everything recorded on this page through revertStack.
            val pageContext: BasePageContext<*> = state.pageContext
            if (!pageContext.finished) {
                (state.opManager as OpManager).revertStack()
                pageContext.finish()
            }
        } else if (v == binding.btnNavDone) {
            val pageContext: BasePageContext<*> = state.pageContext
            if (!pageContext.finished) {
                val opManager = state.opManager as OpManager
                val undoList = opManager.undoList
                // Whether the ops recorded on this page leave the model as it was
                val unchanged = if (opManager.inStack) {
                    undoList.size > 1 && (undoList.first as LanvaVoOp).beforeModel
                        .isTheSameAsAno((undoList.last as LanvaVoOp).afterModel)
                } else {
                    undoList.isEmpty()
                }
                if (!unchanged) {
                    AppInfo.appContext
                }
                // With anything to undo, the page's ops are merged and passed to commitStack under
                // the mask-edit title; otherwise revertStack is called instead.
                if (opManager.canUndo()) {
                    // Collapses all LanvaVoOps into the first one, which keeps its before-model
                    // and takes the after-model of each later one in turn. Other ops keep their
                    // order. For example, LanvaVoOps A, B, C become just A with C's after-model.
                    if (opManager.undoList.size > 1) {
                        val stack = LinkedList<Op>()
                        var lastOp: LanvaVoOp? = null
                        for (op in opManager.undoList) {
                            if (op !is LanvaVoOp) {
                                stack.add(op)
                            } else if (lastOp == null) {
                                stack.add(op)
                                lastOp = op
                            } else {
                                lastOp.afterModel.copyValueFrom(op.afterModel)
                            }
                        }
                        // The list is cleared and refilled in place rather than replaced, so the
                        // manager keeps its own list object.
                        opManager.undoList.clear()
                        opManager.undoList.addAll(stack)
                    }
                    opManager.commitStack(R.string.image_mask_edit_op_title, null, null)
                } else {
                    opManager.revertStack()
                }
                pageContext.finish()
            }
        } else if (v == binding.btnShowMask) {
            // No op is pushed for this toggle, so mask visibility is not part of undo.
            val showMask = !state.project.renderModel.lanvaVoModel.showMask
            state.project.renderModel.lanvaVoModel.showMask = showMask
            state.notifyStateChanged()
        } else if (v == binding.btnReset) {
            // Skipped while the feather rule is dragged, so a reset cannot land between the
            // pending recorder's before- and after-models.
            if (!state.featherDragging) {
                val editHelper = state.pageContext.editHelper
                val project = editHelper.prjFileModel
                val lanvaVoModel = project.renderModel.lanvaVoModel
                val op = LanvaVoOp(R.string.edit_menu_region_fix_reset)
                op.beforeModel = LanvaVoModel(project.renderModel.lanvaVoModel)
                // Reset means an empty record list and a feather of 0.5, the same values
                // hasRegionEdits treats as unedited.
                lanvaVoModel.lanvaVoRecordModelList.clear()
                lanvaVoModel.feather = 0.5f
                op.afterModel = LanvaVoModel(project.renderModel.lanvaVoModel)
                // An op is pushed only when the reset changed something, so resetting an unedited
                // model adds no undo step.
                if (!op.beforeModel.isTheSameAsAno(op.afterModel)) {
                    (project.opManager as OpManager).pushOp(op)
                }
                // Posted even when no op was pushed, so the page refreshes either way.
                editHelper.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }
    }
}
