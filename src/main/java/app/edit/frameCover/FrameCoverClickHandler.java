/*
 * Reacts to taps in the frame-cover menu by switching the frame model's "cover" value: the cover
 * icon or label sets 0, and the joint icon or label sets 1. A tap on the option already chosen
 * does nothing. Otherwise the write runs between the controller's startTask and cancelTask, each
 * branch with its own id, and a page event follows.
 */
package app.edit.frameCover;

import android.view.View;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameCoverEditViewBinding;

import pageedit.BaseEditPage;

public final class FrameCoverClickHandler {

    public PageEditSecondLevelMenuFrameCoverEditViewBinding binding;
    public FrameCoverMenuController controller;

    public static void onClick(FrameCoverClickHandler handler, View view) {
        FrameCoverMenuController controller = handler.controller;
        // With no controller bound yet the tap is ignored and the binding is never read.
        if (controller == null) {
            return;
        }
        PageEditSecondLevelMenuFrameCoverEditViewBinding binding = handler.binding;
        FrameModel frameModel = controller.frameModel3;
        if (view == binding.ivCover || view == binding.tvCover) {
            if (frameModel.getFrameCoverType() == 0) {
                return;
            }
            controller.startTask(2131888620);
            try {
                frameModel.setValue("cover", 0);
            } finally {
                controller.cancelTask();
            }
            BaseEditPage.sendPageEvent();
        } else if (view == binding.ivJoint || view == binding.tvJoint) {
            if (frameModel.getFrameCoverType() == 1) {
                return;
            }
            controller.startTask(2131888621);
            try {
                frameModel.setValue("cover", 1);
            } finally {
                controller.cancelTask();
            }
            BaseEditPage.sendPageEvent();
        }
    }
}
