/*
 * Undo step for lens settings, storing a LensModel snapshot and the render model's lens id for
 * each side. LensRecorder captures both before and after an edit. Commit pushes the op onto the
 * OpManager2 history when the lens models differ. Redo and undo copy the model back, set the lens
 * id, and then run the matching optional callback.
 */
package app.edit.ops;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class LensOp extends Op {

    public LensOp(int nameRes) {
        super(nameRes);
    }

    public LensModel undoModel;
    public LensModel redoModel;

    public String undoLensId;
    public String redoLensId;

    public Runnable redoCallback;
    public Runnable undoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        LensModel lensModel = fileModel.getRenderModel().getLensModel();
        lensModel.copyValueFrom(redoModel);

        // The id is set separately because it lives on the render model, not inside LensModel.
        fileModel.getRenderModel().setLensId(redoLensId);

        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        LensModel lensModel = fileModel.getRenderModel().getLensModel();
        lensModel.copyValueFrom(undoModel);

        fileModel.getRenderModel().setLensId(undoLensId);

        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class LensRecorder {
        public final PrjFileModel fileModel;
        public LensOp op;

        public LensRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new LensOp(id);
        }

        public final void captureUndo() {
            RenderModel renderModel = fileModel.getRenderModel();
            op.undoModel = new LensModel(renderModel.getLensModel());
            op.undoLensId = fileModel.getRenderModel().getLensId();
        }

        public final void captureRedo() {
            RenderModel renderModel = fileModel.getRenderModel();
            op.redoModel = new LensModel(renderModel.getLensModel());
            op.redoLensId = fileModel.getRenderModel().getLensId();
        }

        public final void commit() {
            // Only the two LensModel snapshots are compared, and the ids are not part of the test.
            // After commit op is null, so the recorder cannot be reused.
            if (!op.undoModel.isTheSameAsAno(op.redoModel)) {
                ((OpManager2) fileModel.getOpManager()).pushOp(op);
                op = null;
            }
            op = null;
        }

    }

}
