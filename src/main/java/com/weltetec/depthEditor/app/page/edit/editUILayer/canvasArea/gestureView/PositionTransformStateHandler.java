/*
 * Undo-history operation holding two PositionTransformModel snapshots: undo copies savedState into
 * the project's live position model, and redo copies currentState into it. Whoever creates the
 * operation must fill in both fields before it is undone or redone. tipId is passed unchanged to
 * Op.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.edit.opHistory.Op;

/**
 * 保存位置变换前后两份状态的操作。
 */
public final class PositionTransformStateHandler extends Op {

    public PositionTransformModel savedState;
    public PositionTransformModel currentState;

    public PositionTransformStateHandler(int tipId) {
        super(tipId);
    }

    @Override
    public final void redo(PrjFileModel model) {
        PositionTransformModel m = model.getRenderModel().getPositionTransformModel();
        m.copyValueFrom(currentState);
    }

    @Override
    public final void undo(PrjFileModel model) {
        PositionTransformModel m = model.getRenderModel().getPositionTransformModel();
        m.copyValueFrom(savedState);
    }
}
