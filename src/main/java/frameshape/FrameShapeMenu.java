package frameshape;

import android.view.View;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameShapeEditViewBinding;

import pageedit.BaseEditPage;

/**
 * The frame menu's shape options. Shape values 0 to 3 stand for rect, round rect, shadow rect and
 * shadow round rect.
 */
public final class FrameShapeMenu {

    public PageEditSecondLevelMenuFrameShapeEditViewBinding binding;
    public FrameShapeMenuState state;

    /**
     * Sets the shape of the clicked option. Clicking the shape that is already set does nothing,
     * so no loading task starts and no page event fires.
     */
    public final void handleClick(View v) {
        int shape;
        if (v == binding.vRect) {
            shape = 0;
        } else if (v == binding.vRoundRect) {
            shape = 1;
        } else if (v == binding.vShadowRect) {
            shape = 2;
        } else if (v == binding.vShadowRoundRect) {
            shape = 3;
        } else {
            return;
        }
        FrameModel model = state.frameModel;
        Object current = model.getValue("shape");
        if (current instanceof Integer && (Integer) current == shape) {
            return;
        }
        state.startTask(R.string.global_loading);
        try {
            model.setValue("shape", shape);
        } finally {
            state.cancelTask();
        }
        BaseEditPage.sendPageEvent();
    }
}
