/*
 * Frame edit controller that reads and writes the frame model's "color" value as a hex string and
 * wraps each edit in an undo record. createHandle captures undo state and keeps the record as
 * pending. release captures redo state, commits the record and clears it.
 */
package app.frame2;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.edit.ops.FrameOp;

import app.edit.panel.FrameEditController;

import pool.Supplier2;

public final class ColorController extends FrameEditController {
    public final FrameModel frameModel;
    public FrameOp.FrameRecorder pendingHandle;

    public ColorController(Supplier2 modelProvider) {
        super(modelProvider);
        // The frame model is fetched once here, so every later get and set goes to this model.
        frameModel = this.modelProvider.get().getRenderModel().getFrameModel();
    }

    @Override
    public void release() {
        // Without a pending record release does nothing, so repeated releases commit only once.
        if (pendingHandle == null) {
            return;
        }
        pendingHandle.captureRedo();
        pendingHandle.commit();
        pendingHandle = null;
    }

    @Override
    public FrameOp.FrameRecorder createHandle() {
        FrameOp.FrameRecorder handle = new FrameOp.FrameRecorder(R.string.operate_set_frame_other_color, modelProvider.get());
        handle.captureUndo();
        pendingHandle = handle;
        return handle;
    }

    @Override
    public int getColor() {
        Object color = frameModel.getValue("color");
        // Any non-string value, including a missing one, reads as color 0.
        if (color instanceof String) {
            return FrameModelHelper.colorHexStrToColorInt((String) color);
        }
        return 0;
    }

    @Override
    public void setColor(int color) {
        String colorStr = FrameModelHelper.colorInt2ColorHexString(color);
        frameModel.setValue("color", colorStr);
    }
}
