package framesize;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

import pageedit.BaseEditPage;

/**
 * Routes ruler drags to the frame model. Mode 1 edits frame_size, mode 2 edits frame_liner, and
 * any other mode does nothing. Events are ignored until the panel has a controller and changed is
 * true.
 */
public final class RuleViewListener implements AccurateOKRuleView.AccurateRuleListener {

    public final FrameSizePanel panel;

    public RuleViewListener(FrameSizePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onTouchStart(AccurateOKRuleView ruleView) {
        FrameSizeController controller = panel.controller;

        // Skip if controller is not ready
        if (controller == null) {
            return;
        }

        if (controller.changed) {
            int mode = controller.mode;
            if (mode == 1) {
                // Paired with cancelTask in onValueChangeEnd. That call runs only if changed is still
                // true and the mode is unchanged, so the mode must not switch during a drag.
                controller.startTask(2131888633);
                controller.sizeChanged = true;
            } else if (mode == 2) {
                controller.startTask(2131888630);
                controller.linerChanged = true;
            }
        }
    }

    @Override
    public final void onValueChanged(AccurateOKRuleView ruleView, int value) {
        FrameSizeController controller = panel.controller;

        // Skip if controller is not ready
        if (controller == null) {
            return;
        }

        // Update parameter
        if (controller.changed) {
            int mode = controller.mode;
            FrameModel frameModel = controller.frameModel;
            if (mode == 1) {
                // Every progress step writes the value and sends a page event, so the page follows
                // the drag live.
                frameModel.setValue("frame_size", value);
                BaseEditPage.sendPageEvent();
            } else if (mode == 2) {
                frameModel.setValue("frame_liner", value);
                BaseEditPage.sendPageEvent();
            }
        }
    }

    @Override
    public final void onValueChangeEnd(AccurateOKRuleView ruleView, int value) {
        FrameSizeController controller = panel.controller;

        // Skip if controller is not ready
        if (controller == null) {
            return;
        }

        // Update parameter
        if (controller.changed) {
            int mode = controller.mode;
            FrameModel frameModel = controller.frameModel;
            if (mode == 1) {
                // The final value is written before cancelTask, so it lands inside the task opened
                // in onTouchStart.
                frameModel.setValue("frame_size", value);
                controller.cancelTask();
                BaseEditPage.sendPageEvent();
            } else if (mode == 2) {
                frameModel.setValue("frame_liner", value);
                controller.cancelTask();
                BaseEditPage.sendPageEvent();
            }
        }
    }
}
