/*
 * Undo step for the render model's EvlaVelModel. Redo and undo copy the stored redo or undo
 * snapshot into the live model with copyValueFrom, and run no callbacks. EvlaVelRecorder pairs the
 * file model with a new op and leaves both snapshot fields for its user to assign before the op is
 * applied.
 */
package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class EvlaVelOp extends Op {

    public EvlaVelOp(int nameRes) {
        super(nameRes);
    }

    public EvlaVelModel undoModel;
    public EvlaVelModel redoModel;

    @Override
    public final void redo(PrjFileModel fileModel) {
        EvlaVelModel tuneModel = fileModel.getRenderModel().getEvlaVelModel();
        tuneModel.copyValueFrom(redoModel);
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        EvlaVelModel tuneModel = fileModel.getRenderModel().getEvlaVelModel();
        tuneModel.copyValueFrom(undoModel);
    }

    public static final class EvlaVelRecorder {
        public final PrjFileModel fileModel;
        public EvlaVelOp op;

        public EvlaVelRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new EvlaVelOp(id);
        }

    }

}
