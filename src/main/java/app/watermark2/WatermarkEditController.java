/*
 * Edit page for a frame's watermark. It keeps the state's frame model and a provider for the frame
 * controller. On entry it re-applies the watermark layout only for frames w13 and w10.
 */
package app.watermark2;

import app.editor.frame.BaseFrameController;
import app.frame3.FrameEditState;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;

import pageedit.BaseEditPage;
import pool.Supplier2;

public final class WatermarkEditController extends BaseEditPage {
    public final FrameModel frameModel2;
    public final Supplier2<BaseFrameController> modelProvider;

    public WatermarkEditController(FrameEditState state, Supplier2<BaseFrameController> provider) {
        super(state);
        // Captured once, so a different model returned later by the state is not seen here.
        this.frameModel2 = state.getFrameModel();
        this.modelProvider = provider;
    }

    @Override
    public final void onEnter() {
        // The constant comes first in each comparison, so a null frame id simply fails the test
        // without an exception.
        if ("w13".equals(this.frameModel2.getFrameId()) || "w10".equals(this.frameModel2.getFrameId())) {
            this.modelProvider.get().applyWatermarkLayout();
        }
    }
}
