/*
 * Undo step for the render model's whole TuneModel. Redo and undo copy the matching snapshot into
 * the live tune model with copyValueFrom, then run the matching callback when set. TuneRecorder
 * only binds a file model to a new op and has no capture or commit, so its user fills in the
 * snapshots and callbacks.
 */
package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class TuneOp extends Op {

    public TuneOp(int nameRes) {
        super(nameRes);
    }

    public TuneModel undoModel;
    public TuneModel redoModel;

    public Runnable undoCallback;
    public Runnable redoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        TuneModel tuneModel = fileModel.getRenderModel().getTuneModel();
        tuneModel.copyValueFrom(redoModel);

        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        TuneModel tuneModel = fileModel.getRenderModel().getTuneModel();
        tuneModel.copyValueFrom(undoModel);

        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class TuneRecorder {
        public final PrjFileModel fileModel;
        public TuneOp op;

        public TuneRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new TuneOp(id);
        }

    }

}
