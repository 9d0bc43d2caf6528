/*
 * A Runnable whose constructor picks one of two jobs. Kind 0 maps ratio through
 * GeometryUtils.lerpIntRange onto a rule view and shows it in the brush opacity label. Kind 1
 * copies a PositionTransformModel into an ElvoLiaFirstLevelPreviewNode and sets its strength. Both
 * kinds keep their objects as Any in target and payload.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit

import android.util.Log
import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFirstLevelPreviewNode
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuValvoVelEditBinding

class MaskOpacityTask : Runnable {

    // 0: update the brush opacity readout, 1: submit position and strength to the preview node
    val kind: Int
    val ratio: Float
    val target: Any
    val payload: Any

    /**
     * Kind 0 stores the rule view in target and the binding in payload.
     */
    constructor(
        ratio: Float,
        ruleView: AccurateOKRuleView,
        binding: PageEditSecondLevelMenuValvoVelEditBinding,
    ) {
        kind = 0
        this.ratio = ratio
        target = ruleView
        payload = binding
    }

    /**
     * Here ruleView is the PositionTransformModel and binding the preview node; target gets the
     * node, payload the model.
     */
    constructor(
        ratio: Float,
        ruleView: PositionTransformModel,
        binding: ElvoLiaFirstLevelPreviewNode,
    ) {
        kind = 1
        this.ratio = ratio
        target = binding
        payload = ruleView
    }

    override fun run() {
        // Each branch casts back to the types that the constructor for that kind stored.
        when (kind) {
            0 -> {
                val ruleView = target as AccurateOKRuleView
                val binding = payload as PageEditSecondLevelMenuValvoVelEditBinding
                val s = GeometryUtils.lerpIntRange(ratio, ruleView.startValue, ruleView.endValue)
                ruleView.setValue(s)
                binding.tvCommonBrushOpacityNumber.text = s.toString()
            }

            1 -> {
                val binding = target as ElvoLiaFirstLevelPreviewNode
                val ruleView = payload as PositionTransformModel
                binding.positionModel.copyValueFrom(ruleView)
                // Here ratio is used directly as strength, not mapped through a rule range as in
                // kind 0.
                binding.strength = ratio
                val s = ratio
                Log.d("devtag", "f level--submitData: " + s)
            }
        }
    }
}
