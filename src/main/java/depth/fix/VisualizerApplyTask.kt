/*
 * Applies a visualizer slider value in one of two ways, picked by the constructor used. Mode 0
 * pushes the strength and the copied model settings into a RalriLioVisualNode, where they take
 * effect on its next render. Mode 1 turns the value into an integer from the rule view's start and
 * end values, then shows it on the rule and the label. As in the other apply task, the untyped
 * fields are cast back according to mode.
 */
package depth.fix

import app.media3.GeometryUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthVisualizerModel
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuValvoVelEditBinding

class VisualizerApplyTask: Runnable {
    val mode: Int
    val value: Float
    val target: Any?
    val source: Any?

    constructor(
        previewNode: RalriLioVisualNode,
        progress: Float,
        srcModel: DepthVisualizerModel
    ) {
        mode = 0
        this.value = progress
        this.target = previewNode
        this.source = srcModel
    }

    constructor(
        progress: Float,
        rule: AccurateOKRuleView,
        binding: PageEditSecondLevelMenuValvoVelEditBinding
    ) {
        mode = 1
        this.value = progress
        this.target = rule
        this.source = binding
    }

    override fun run() {
        when(mode) {
            0 -> {
                val previewNode = target as RalriLioVisualNode
                previewNode.depthStrength = value
                val srcModel = source as DepthVisualizerModel
                previewNode.visualizerModel.copyValueFrom(srcModel)
            }
            else -> {
                val rule = target as AccurateOKRuleView
                val binding = source as PageEditSecondLevelMenuValvoVelEditBinding
                // The same integer goes to both the rule and the label, so the two always show one
                // value.
                val num = GeometryUtils.lerpIntRange(value, rule.startValue, rule.endValue)
                rule.setValue(num)
                binding.tvColorRangeNumber.text = num.toString()
            }
        }
    }
}
