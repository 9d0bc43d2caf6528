/*
 * Routes clicks on the frame size panel's buttons to the controller. The two ratio buttons write a
 * size value into the frame model, and the distance and liner buttons switch the controller's
 * ruler mode. Every branch does nothing unless the controller exists and its changed flag is set.
 * A page event is sent only when a value or mode actually changes.
 */
package framesize;

import android.view.View;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameSizeEditViewBinding;

import java.util.Objects;

import pageedit.BaseEditPage;

/**
 * Bottom menu panel of FrameSizeEditView.
 *
 * Controller: FrameSizeController Model: FrameModel
 */
public final class FrameSizePanel {

    public PageEditSecondLevelMenuFrameSizeEditViewBinding binding;
    public FrameSizeController controller;

    public static void onButtonClick(FrameSizePanel panel, View view) {
        FrameSizeController controller = panel.controller;

        // Skip if controller is not ready
        if (controller == null) {
            return;
        }

        PageEditSecondLevelMenuFrameSizeEditViewBinding binding = panel.binding;
        // The ratio is stored as a brace string, e.g. "{3,4}". A click when size already equals it
        // is skipped, so repeat clicks open no task and send no event.
        if (view == binding.btn3x4) {
            if (controller.changed) {
                String value = "{3,4}";
                FrameModel frameModel = controller.frameModel;
                if (!Objects.equals(frameModel.getValue("size"), value)) {
                    // The write is bracketed by startTask and cancelTask, with cancelTask in
                    // finally so the task is closed even if setValue throws.
                    controller.startTask(2131888634);
                    try {
                        frameModel.setValue("size", value);
                    } finally {
                        controller.cancelTask();
                    }
                    BaseEditPage.sendPageEvent();
                }
            }
        } else if (view == binding.btn1x1) {
            if (controller.changed) {
                String value = "{1,1}";
                FrameModel frameModel = controller.frameModel;
                if (!Objects.equals(frameModel.getValue("size"), value)) {
                    controller.startTask(2131888634);
                    try {
                        frameModel.setValue("size", value);
                    } finally {
                        controller.cancelTask();
                    }
                    BaseEditPage.sendPageEvent();
                }
            }
        } else if (view == binding.btnDistance) {
            if (controller.changed) {
                // Mode 1 makes RuleViewListener write ruler values to frame_size; the event is
                // skipped when the mode is already 1.
                if (controller.mode != 1) {
                    controller.mode = 1;
                    BaseEditPage.sendPageEvent();
                }
            }
        } else if (view == binding.btnLinear) {
            if (controller.changed) {
                if (controller.mode != 2) {
                    controller.mode = 2;
                    BaseEditPage.sendPageEvent();
                }
            }
        }
    }
}
