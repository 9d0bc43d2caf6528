/*
 * Handles a ruler view's events for the watermark liner value. Touch start begins a task on the
 * holder's controller, and each change stores the value in the frame model and cancels the task.
 * The end of a change stores the value again, re-applies the layout for frames w13 and w10 and
 * sends a page event. Every handler does nothing while the holder has no controller.
 */
package app.watermark2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

import pageedit.BaseEditPage;

public final class WatermarkLinerListener implements AccurateOKRuleView.AccurateRuleListener {
    public final LinearEditViewHolder owner;

    public WatermarkLinerListener(LinearEditViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchStart(AccurateOKRuleView view) {
        // The controller is read from the holder on each call, so a controller assigned after this
        // listener was made is still picked up.
        LinearEditViewHolder owner = this.owner;
        BaseEditPage controller = owner.controller;
        if (controller != null) {
            controller.startTask(2131888630);
        }
    }

    @Override
    public final void onValueChangeEnd(AccurateOKRuleView view, int i) {
        final int value = i;
        final LinearEditViewHolder linearEditViewHolder = owner;
        WatermarkEditController controller = linearEditViewHolder.controller;
        if (controller != null) {
            FrameModel frameModel = controller.frameModel2;
            Integer valueOf = Integer.valueOf(value);
            // Stored again at the end, even though each change already stored it, so the final
            // value is set before the layout and event run.
            frameModel.setValue("watermark_liner", valueOf);
            if ("w13".equals(frameModel.getFrameId()) || "w10".equals(frameModel.getFrameId())) {
                controller.modelProvider.get().applyWatermarkLayout();
            }
            // Sent after the model and layout are updated, for every controller, whatever the
            // frame id.
            BaseEditPage.sendPageEvent();
        }
    }

    @Override
    public final void onValueChanged(AccurateOKRuleView view, int i) {
        final int value = i;
        final LinearEditViewHolder linearEditViewHolder = owner;
        WatermarkEditController controller = linearEditViewHolder.controller;
        if (controller != null) {
            controller.frameModel2.setValue("watermark_liner", Integer.valueOf(value));
            // Runs on every change, after the value is stored.
            controller.cancelTask();
        }
    }
}
