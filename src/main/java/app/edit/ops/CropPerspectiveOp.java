/*
 * Undo step that restores crop and perspective together, so one history entry covers both. Redo
 * and undo copy the matching pair of stored snapshots into the render model's live crop and
 * perspective models, crop first. No recorder is defined here, so its user assigns all four
 * snapshot fields before the op is applied.
 */
package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class CropPerspectiveOp extends Op {

    public CropPerspectiveOp(int nameRes) {
        super(nameRes);
    }

    public CropModel undoCrop;
    public PerspectiveModel undoPerspective;

    public CropModel redoCrop;
    public PerspectiveModel redoPerspective;

    @Override
    public final void redo(PrjFileModel fileModel) {
        fileModel.getRenderModel().getCropModel().copyValueFrom(redoCrop);
        fileModel.getRenderModel().getPerspectiveModel().copyValueFrom(redoPerspective);
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        fileModel.getRenderModel().getCropModel().copyValueFrom(undoCrop);
        fileModel.getRenderModel().getPerspectiveModel().copyValueFrom(undoPerspective);
    }

}
