package app.watermark

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView

/**
 * Rule listener for the watermark liner setting.
 *
 * Writes the rule value to the frame model as "watermark_liner" and
 * dispatches [EditState.postEditEvent] when a change is finished.
 */
class WatermarkLinerListener(private val owner: WatermarkLinerHolder) :
    AccurateOKRuleView.AccurateRuleListener {

    /**
     * Writes the final value and posts the edit event once the rule change finishes.
     */
    override fun onValueChangeEnd(view: AccurateOKRuleView, value: Int) {
        val state = owner.state
        if (state != null) {
            state.parentState.previewFrameModel.setValue("watermark_liner", value)
            EditState.postEditEvent()
        }
    }

    /**
     * Live changes only write the model. No edit event is posted until onValueChangeEnd.
     */
    override fun onValueChanged(view: AccurateOKRuleView, progress: Int) {
        val state = owner.state
        if (state != null) {
            state.parentState.previewFrameModel.setValue("watermark_liner", progress)
        }
    }

    override fun onTouchStart(view: AccurateOKRuleView) {
        val state = owner.state
        if (state != null) {
        }
    }
}
