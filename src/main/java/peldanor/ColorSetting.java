/*
 * Adapts the generic HSV menu to the frame model's hex string stored under the key color.
 * getPaletteBuilder opens an undo record: it captures the undo state and keeps the recorder in
 * loadingTask. applyColor closes that record by capturing redo, committing and clearing it, so an
 * edit is recorded only when both calls happen in that order. refreshPalette shows the
 * ColorController with a pending TaskRunner callback bound to this menu.
 */
package peldanor;

import app.selneTro.EditorStateHolder;
import app.edit.frame.TaskRunner;
import app.edit.hsvMenu.BaseHsvMenu;
import app.edit.ops.FrameOp;
import app.frame2.ColorController;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import pool.Supplier;

public final class ColorSetting extends BaseHsvMenu {
    public final Supplier<ColorController> pageProvider;
    public final FrameModel frameModel;
    public FrameOp.FrameRecorder loadingTask;

    public ColorSetting(Supplier<PrjFileModel> contextSupplier, Supplier<ColorController> view) {
        super(contextSupplier, 2);
        pageProvider = view;
        frameModel = contextSupplier.get().getRenderModel().getFrameModel();
    }

    @Override
    public final String getColorHex() {
        return (String) frameModel.getValue("color");
    }

    @Override
    public final void setColorHex(String allHex) {
        frameModel.setValue("color", allHex);
    }

    @Override
    public final void applyColor() {
        // With no open recorder this does nothing, so a second applyColor after a commit has no
        // effect.
        if (loadingTask != null) {
            loadingTask.captureRedo();
            loadingTask.commit();
            loadingTask = null;
        }
    }

    @Override
    public final FrameOp.FrameRecorder getPaletteBuilder() {
        // Each call starts a fresh recorder and replaces any uncommitted one still held in
        // loadingTask.
        FrameOp.FrameRecorder frameRecorder = new FrameOp.FrameRecorder(R.string.global_loading, modelProvider.get());
        frameRecorder.captureUndo();
        return loadingTask = frameRecorder;
    }

    @Override
    public final void refreshPalette() {
        ColorController ref = pageProvider.get();
        ref.pendingCallback = new TaskRunner(this, 4);
        ref.show();
    }
}
