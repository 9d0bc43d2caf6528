/*
 * Edit page for the frame-cover menu; it takes the frame model from the edit state once, at
 * construction, for the click handler to read and change.
 */
package app.edit.frameCover;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;

import app.frame3.FrameEditState;
import pageedit.BaseEditPage;

public final class FrameCoverMenuController extends BaseEditPage {

    public final FrameModel frameModel3;

    public FrameCoverMenuController(FrameEditState state) {
        super(state);
        this.frameModel3 = state.getFrameModel();
    }
}
