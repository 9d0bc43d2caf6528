/*
 * Undo step for the depth model plus the file model's needUpdateDepthAfterImageChange flag.
 * DepthFlagRecorder is used in order: captureUndo before an edit, captureRedo after it, then
 * commit. Commit pushes the op onto the OpManager2 history only when something changed. Redo and
 * undo write a snapshot and its flag back into the file model.
 */
package app.edit.ops;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class DepthFlagOp extends Op {

    public DepthFlagOp(int nameRes) {
        super(nameRes);
    }

    public DepthModel undoModel;
    public DepthModel redoModel;

    public boolean undoNeedsUpdate;
    public boolean redoNeedsUpdate;

    @Override
    public final void redo(PrjFileModel fileModel) {
        // The snapshot's RalriLioPosTransformModel is first replaced with the live one. Whatever
        // copyValueFrom takes from it is then the current transform rather than the captured one.
        // This also changes the stored snapshot.
        redoModel.setRalriLioPosTransformModel(
                fileModel.renderModel.getDepthModel().getRalriLioPosTransformModel()
        );
        fileModel.getRenderModel().getDepthModel().copyValueFrom(redoModel);
        fileModel.needUpdateDepthAfterImageChange = redoNeedsUpdate;
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        undoModel.setRalriLioPosTransformModel(
                fileModel.renderModel.getDepthModel().getRalriLioPosTransformModel()
        );
        fileModel.getRenderModel().getDepthModel().copyValueFrom(undoModel);
        fileModel.needUpdateDepthAfterImageChange = undoNeedsUpdate;
    }

    public static final class DepthFlagRecorder {
        public final PrjFileModel fileModel;
        public DepthFlagOp op;

        public DepthFlagRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;

            this.op = new DepthFlagOp(id);

            this.op.undoNeedsUpdate = false;
            this.op.redoNeedsUpdate = false;
        }

        public final void captureUndo() {
            DepthModel depthModel = fileModel.getRenderModel().getDepthModel();
            op.undoModel = new DepthModel(depthModel);
            op.undoNeedsUpdate = fileModel.needUpdateDepthAfterImageChange;
        }

        public final void captureRedo() {
            DepthModel depthModel = fileModel.getRenderModel().getDepthModel();
            op.redoModel = new DepthModel(depthModel);
            op.redoNeedsUpdate = fileModel.needUpdateDepthAfterImageChange;
        }

        public final void commit() {
            // Records if the models differ or only the flag changed. For example, equal depth
            // models with the flag going from false to true still push.
            if (!op.undoModel.isTheSameAsAno(op.redoModel)
                    || op.redoNeedsUpdate != op.undoNeedsUpdate) {
                ((OpManager2) fileModel.getOpManager()).pushOp(op);
            }
            // Clearing op makes each recorder single-use, since a capture after commit would
            // dereference null.
            op = null;
        }

    }

}
