/*
 * Undo step for the render model's FrameModel. FrameRecorder is used as captureUndo before an
 * edit, captureRedo after it, then commit. Each capture builds a new FrameModel from the live one
 * with the copy constructor. Redo and undo copy a snapshot back into the live frame model and then
 * run the optional callback.
 */
package app.edit.ops;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class FrameOp extends Op {

    public FrameOp(int nameRes) {
        super(nameRes);
    }

    public FrameModel undoModel;
    public FrameModel redoModel;

    public Runnable redoCallback;
    public Runnable undoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        FrameModel tuneModel = fileModel.getRenderModel().getFrameModel();
        tuneModel.copyValueFrom(redoModel);

        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        FrameModel tuneModel = fileModel.getRenderModel().getFrameModel();
        tuneModel.copyValueFrom(undoModel);

        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class FrameRecorder {
        public final PrjFileModel fileModel;
        public FrameOp op;

        public FrameRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new FrameOp(id);
        }

        public final void captureUndo() {
            RenderModel renderModel = fileModel.getRenderModel();
            // Must come before the edit. Commit reads undoModel, so both captures are needed
            // first.
            op.undoModel = new FrameModel(renderModel.getFrameModel());
        }

        public final void captureRedo() {
            RenderModel renderModel = fileModel.getRenderModel();
            op.redoModel = new FrameModel(renderModel.getFrameModel());
        }

        public final void commit() {
            // An unchanged frame, judged by isTheSameAsAno, is dropped instead of adding an empty
            // history entry. Either way op is cleared, so the recorder cannot commit twice.
            if (!op.undoModel.isTheSameAsAno(op.redoModel)) {
                ((OpManager2) fileModel.getOpManager()).pushOp(op);
                op = null;
            }
            op = null;
        }

    }

}
