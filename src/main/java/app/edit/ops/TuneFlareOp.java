/*
 * Undo step for the render model's TuneFlareModel. TuneFlareRecorder records in three calls:
 * captureUndo before the flare edit, captureRedo after it, and commit. Commit adds the op to the
 * OpManager2 history only when the snapshots differ. Redo and undo copy a snapshot into the live
 * flare model, then run the matching callback if one is set.
 */
package app.edit.ops;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class TuneFlareOp extends Op {

    public TuneFlareOp(int nameRes) {
        super(nameRes);
    }

    public TuneFlareModel undoModel;
    public TuneFlareModel redoModel;

    public Runnable redoCallback;
    public Runnable undoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        TuneFlareModel tuneModel = fileModel.getRenderModel().getTuneFlareModel();
        tuneModel.copyValueFrom(redoModel);

        // Runs after the copy so the callback sees the restored values.
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        TuneFlareModel tuneModel = fileModel.getRenderModel().getTuneFlareModel();
        tuneModel.copyValueFrom(undoModel);

        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class TuneFlareRecorder {
        public final PrjFileModel fileModel;
        public TuneFlareOp op;

        public TuneFlareRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new TuneFlareOp(id);
        }

        public final void captureUndo() {
            TuneFlareModel renderModel = fileModel.getRenderModel().getTuneFlareModel();
            op.undoModel = new TuneFlareModel(renderModel);
        }

        public final void captureRedo() {
            TuneFlareModel renderModel = fileModel.getRenderModel().getTuneFlareModel();
            op.redoModel = new TuneFlareModel(renderModel);
        }

        public final void commit() {
            // Commit needs both captures because it calls isTheSameAsAno on undoModel. An
            // unchanged flare adds nothing, and op is cleared on both paths, so each recorder
            // commits once.
            if (!op.undoModel.isTheSameAsAno(op.redoModel)) {
                ((OpManager2) fileModel.getOpManager()).pushOp(op);
                op = null;
            }
            op = null;
        }

    }

}
