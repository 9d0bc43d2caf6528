/*
 * Undo step for the BrariMexModel nested under the render model's tune beauty model. Redo and undo
 * walk the same getter chain to the live model and copy the stored snapshot into it with
 * copyOpValueFrom. BrariMexRecorder creates the op and keeps the file model, and leaves both
 * snapshot fields for its user to fill.
 */
package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class BrariMexOp extends Op {

    public BrariMexOp(int nameRes) {
        super(nameRes);
    }

    public BrariMexModel undoModel;
    public BrariMexModel redoModel;

    @Override
    public final void redo(PrjFileModel fileModel) {
        BrariMexModel tuneModel = fileModel.getRenderModel().getTuneModel().getTuneBeautyModel().getBrariMexModel();
        tuneModel.copyOpValueFrom(redoModel);
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        BrariMexModel tuneModel = fileModel.getRenderModel().getTuneModel().getTuneBeautyModel().getBrariMexModel();
        tuneModel.copyOpValueFrom(undoModel);
    }

    public static final class BrariMexRecorder {
        public final PrjFileModel fileModel;
        public BrariMexOp op;

        public BrariMexRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new BrariMexOp(id);
        }

    }

}
