/*
 * Undo step that snapshots the entire render model. RenderRecorder is called as captureUndo before
 * an edit, captureRedo after it, then commit. Commit pushes the op onto the OpManager2 history
 * only if the two snapshots differ by isTheSameAsAno. Redo and undo copy a snapshot back into the
 * live render model with copyValueFrom, then run the matching callback if set.
 */
package app.edit.ops;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class RenderOp extends Op {

    public RenderOp(int nameRes) {
        super(nameRes);
    }

    public RenderModel undoModel;
    public RenderModel redoModel;

    public Runnable undoCallback;
    public Runnable redoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        RenderModel renderModel = fileModel.getRenderModel();
        renderModel.copyValueFrom(redoModel);

        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        RenderModel renderModel = fileModel.getRenderModel();
        renderModel.copyValueFrom(undoModel);

        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class RenderRecorder {
        public final PrjFileModel fileModel;
        public RenderOp op;

        public RenderRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new RenderOp(id);
        }

        public final void captureUndo() {
            RenderModel renderModel = fileModel.getRenderModel();
            // The copy constructor gives the op a new RenderModel object, not the live one that
            // later edits keep changing.
            op.undoModel = new RenderModel(renderModel);
        }

        public final void captureRedo() {
            RenderModel renderModel = fileModel.getRenderModel();
            op.redoModel = new RenderModel(renderModel);
        }

        public final void commit() {
            if (!op.undoModel.isTheSameAsAno(op.redoModel)) {
                ((OpManager2) fileModel.getOpManager()).pushOp(op);
            }
            op = null;
        }

    }

}
