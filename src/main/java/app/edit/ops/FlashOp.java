/*
 * Undo step for the render model's FlashModel. Redo and undo copy the matching stored snapshot
 * into the live flash model, then run the matching callback when it is non-null. FlashRecorder
 * binds a file model to a fresh op but does no capturing, so its user sets the snapshots and
 * callbacks.
 */
package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class FlashOp extends Op {

    public FlashOp(int nameRes) {
        super(nameRes);
    }

    public FlashModel undoModel;
    public FlashModel redoModel;

    public Runnable redoCallback;
    public Runnable undoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        FlashModel tuneModel = fileModel.getRenderModel().getFlashModel();
        tuneModel.copyValueFrom(redoModel);

        // Runs after the copy so listeners see the restored flash values.
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        FlashModel tuneModel = fileModel.getRenderModel().getFlashModel();
        tuneModel.copyValueFrom(undoModel);

        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class FlashRecorder {
        public final PrjFileModel fileModel;
        public FlashOp op;

        public FlashRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new FlashOp(id);
        }


    }

}
