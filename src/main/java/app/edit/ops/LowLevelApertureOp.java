/*
 * Undo step for the render model's LowLevelApertureModel, kept apart from the ApertureModel
 * handled by ApertureOp. Redo and undo copy the stored redo or undo snapshot into the live model,
 * with no callback. LowLevelApertureRecorder only creates the op for a file model, and its user
 * assigns the snapshot fields.
 */
package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class LowLevelApertureOp extends Op {

    public LowLevelApertureOp(int nameRes) {
        super(nameRes);
    }

    public LowLevelApertureModel undoModel;
    public LowLevelApertureModel redoModel;

    @Override
    public final void redo(PrjFileModel fileModel) {
        LowLevelApertureModel tuneModel = fileModel.getRenderModel().getLowLevelApertureModel();
        tuneModel.copyValueFrom(redoModel);
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        LowLevelApertureModel tuneModel = fileModel.getRenderModel().getLowLevelApertureModel();
        tuneModel.copyValueFrom(undoModel);
    }

    public static final class LowLevelApertureRecorder {
        public final PrjFileModel fileModel;
        public LowLevelApertureOp op;

        public LowLevelApertureRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new LowLevelApertureOp(id);
        }

    }

}
