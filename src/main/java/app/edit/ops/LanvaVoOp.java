package app.edit.ops;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Undo step of the region-fix page: copies the model as it was before or after the edit into
 * the live one.
 */
public final class LanvaVoOp extends Op {

    private LanvaVoModel beforeModel;
    private LanvaVoModel afterModel;

    public LanvaVoOp(int nameRes) {
        super(nameRes);
    }

    public final LanvaVoModel getBeforeModel() {
        return beforeModel;
    }

    public final void setBeforeModel(LanvaVoModel beforeModel) {
        this.beforeModel = beforeModel;
    }

    public final LanvaVoModel getAfterModel() {
        return afterModel;
    }

    public final void setAfterModel(LanvaVoModel afterModel) {
        this.afterModel = afterModel;
    }

    @Override
    public final void redo(PrjFileModel fileModel) {
        fileModel.getRenderModel().getLanvaVoModel().copyValueFrom(afterModel);
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        fileModel.getRenderModel().getLanvaVoModel().copyValueFrom(beforeModel);
    }

    /**
     * The caller stores the before-model when the edit starts and the after-model when it ends,
     * then commits.
     */
    public static final class LanvaVoOpRecorder {
        public final PrjFileModel project;
        public final LanvaVoOp op;

        public LanvaVoOpRecorder(int nameRes, PrjFileModel project) {
            this.project = project;
            this.op = new LanvaVoOp(nameRes);
        }

        /** An edit that leaves the model as it was records no undo step. */
        public final void commit() {
            if (!op.beforeModel.isTheSameAsAno(op.afterModel)) {
                project.getOpManager().pushOp(op);
            }
        }
    }
}
