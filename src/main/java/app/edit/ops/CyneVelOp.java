package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Undo step for the overlay model of the tune model: copies a stored snapshot into the live model.
 */
public final class CyneVelOp extends Op {

    public CyneVelOp(int nameRes) {
        super(nameRes);
    }

    public CyneVelModel oldModel;
    public CyneVelModel newModel;

    @Override
    public final void redo(PrjFileModel fileModel) {
        fileModel.getRenderModel().getTuneModel().getCyneVelModel().copyValueFrom(newModel);
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        fileModel.getRenderModel().getTuneModel().getCyneVelModel().copyValueFrom(oldModel);
    }

    /**
     * This builder only creates the op; oldModel and newModel must be set before undo or redo
     * copies from them.
     */
    public static final class CyneVelOpBuilder {
        public final PrjFileModel prjFileModel;
        public CyneVelOp op;

        public CyneVelOpBuilder(int id, final PrjFileModel prjFileModel) {
            this.prjFileModel = prjFileModel;
            this.op = new CyneVelOp(id);
        }
    }
}
