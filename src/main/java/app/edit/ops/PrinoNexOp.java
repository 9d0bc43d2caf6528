package app.edit.ops;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Undo step for the local toning points: copies a stored snapshot into the live model, then runs
 * the optional callback.
 */
public final class PrinoNexOp extends Op {

    public PrinoNexOp(int nameRes) {
        super(nameRes);
    }

    public PrinoNexModel undoModel;
    public PrinoNexModel redoModel;

    public Runnable undoCallback;
    public Runnable redoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        fileModel.getRenderModel().getTuneModel().getPrinoNexModel().copyValueFrom(redoModel);
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        fileModel.getRenderModel().getTuneModel().getPrinoNexModel().copyValueFrom(undoModel);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    /**
     * begin snapshots the points before an edit, commit snapshots them after it and pushes the op
     * once, only when the points changed.
     */
    public static final class PrinoNexOpRecorder {
        public final PrjFileModel fileModel;
        public PrinoNexOp op;

        public PrinoNexOpRecorder(int nameRes, PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new PrinoNexOp(nameRes);
        }

        public void begin(PrinoNexModel model, Runnable undoCallback) {
            op.undoModel = new PrinoNexModel(model);
            op.undoCallback = undoCallback;
        }

        public void commit(PrinoNexModel model, Runnable redoCallback) {
            PrinoNexOp pending = op;
            if (pending == null || pending.undoModel == null) {
                return;
            }
            pending.redoModel = new PrinoNexModel(model);
            pending.redoCallback = redoCallback;
            if (!pending.undoModel.equals(pending.redoModel)) {
                op = null;
                ((OpManager2) fileModel.getOpManager()).pushOp(pending);
            }
        }
    }
}
