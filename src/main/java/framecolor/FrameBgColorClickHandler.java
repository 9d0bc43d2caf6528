/*
 * Handles clicks on the black and white swatches of the frame background color menu. When the
 * tapped swatch differs from the model's current type, it sets the type to 0 for vBlack or 1 for
 * vWhite while a loading task is shown, then sends a page event. Clicks on any other view, or on
 * the swatch that is already selected, change nothing.
 */
package framecolor;

import android.view.View;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameBgColorModel;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameBgColorEditViewBinding;

import pageedit.BaseEditPage;

public final class FrameBgColorClickHandler {

    public FrameBgColorPanel panel;
    public PageEditSecondLevelMenuFrameBgColorEditViewBinding binding;

    public static void handleColorClick(FrameBgColorClickHandler handler, View v) {
        PageEditSecondLevelMenuFrameBgColorEditViewBinding binding = handler.binding;
        if (v == binding.vBlack) {
            final BaseEditPage p = handler.panel;
            FrameBgColorModel model = p.frameModel.getFrameBgColorModel();
            // An unchanged type returns early, so no loading task is started and no page event is
            // sent.
            if (model.getType() != 0) {
                p.startTask(R.string.global_loading);
                try {
                    model.setType(0);
                } finally {
                    p.cancelTask();
                }
                BaseEditPage.sendPageEvent();
            }
        } else if (v == binding.vWhite) {
            final BaseEditPage p = handler.panel;
            FrameBgColorModel model = p.frameModel.getFrameBgColorModel();
            if (model.getType() != 1) {
                p.startTask(R.string.global_loading);
                try {
                    model.setType(1);
                } finally {
                    p.cancelTask();
                }
                BaseEditPage.sendPageEvent();
            }
        }
    }
}
