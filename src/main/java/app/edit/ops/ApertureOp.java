/*
 * Undo step for the aperture settings of a project's render model. Redo and undo copy a stored
 * ApertureModel snapshot into the live one, then run an optional callback. ApertureRecorder only
 * pairs a file model with a fresh op, so whoever uses it assigns the snapshots and callbacks.
 */
package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class ApertureOp extends Op {

    public ApertureOp(int nameRes) {
        super(nameRes);
    }

    public ApertureModel undoModel;
    public ApertureModel redoModel;

    public Runnable redoCallback;
    public Runnable undoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        ApertureModel tuneModel = fileModel.getRenderModel().getApertureModel();
        tuneModel.copyValueFrom(redoModel);

        // Callbacks run after the values are copied, so they see the restored state. A null
        // callback is skipped.
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        ApertureModel tuneModel = fileModel.getRenderModel().getApertureModel();
        tuneModel.copyValueFrom(undoModel);

        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class ApertureRecorder {
        public final PrjFileModel fileModel;
        public ApertureOp op;

        public ApertureRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new ApertureOp(id);
        }

    }

}
