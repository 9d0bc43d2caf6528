/*
 * Binds the generic HSV menu to the frame model's wall value, a hex string stored under the key
 * wall. Edits are wrapped in a FrameRecorder: getPaletteBuilder records the undo state and holds
 * the recorder, and applyColor adds the redo state, commits and releases it. refreshPalette sets a
 * UiActionTask callback on the WallColorController before showing it.
 */
package peldanor;

import app.selneTro.EditorStateHolder;
import androidx.activity.UiActionTask;

import app.edit.hsvMenu.BaseHsvMenu;
import app.edit.ops.FrameOp;
import app.frame2.WallColorController;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import pool.Supplier;

public final class WallSetting extends BaseHsvMenu {
    public final Supplier<WallColorController> pageProvider;
    public final FrameModel frameModel;
    public FrameOp.FrameRecorder loadingTask;

    public WallSetting(Supplier<PrjFileModel> contextSupplier, Supplier<WallColorController> view) {
        super(contextSupplier, 2);
        pageProvider = view;
        frameModel = contextSupplier.get().getRenderModel().getFrameModel();
    }

    @Override
    public final String getColorHex() {
        return (String) frameModel.getValue("wall");
    }

    @Override
    public final void setColorHex(String allHex) {
        frameModel.setValue("wall", allHex);
    }

    @Override
    public final void applyColor() {
        // Commits only when getPaletteBuilder has opened a recorder; clearing it afterwards
        // ensures the same edit is never committed twice.
        if (loadingTask != null) {
            loadingTask.captureRedo();
            loadingTask.commit();
            loadingTask = null;
        }
    }

    @Override
    public final FrameOp.FrameRecorder getPaletteBuilder() {
        // Overwrites any recorder that was opened but never committed.
        FrameOp.FrameRecorder frameRecorder = new FrameOp.FrameRecorder(R.string.global_loading, modelProvider.get());
        frameRecorder.captureUndo();
        return loadingTask = frameRecorder;
    }

    @Override
    public final void refreshPalette() {
        WallColorController ref = pageProvider.get();
        ref.pendingCallback = new UiActionTask(this, 27);
        ref.show();
    }
}
