/*
 * Undo step for depth edits that can also swap the depth bitmap. For both sides it stores a depth
 * model snapshot, the file model's depthBitmapPath and its needUpdateDepthAfterImageChange flag.
 * DepthRecorder captures these before and after an edit. Commit pushes the op onto the OpManager2
 * history only if any of the three differs. Redo and undo restore all three, then run an optional
 * callback.
 */
package app.edit.ops;

import android.text.TextUtils;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class DepthOp extends Op {

    public DepthOp(int nameRes) {
        super(nameRes);
    }

    public DepthModel undoModel;
    public DepthModel redoModel;

    public String undoBitmapPath;
    public String redoBitmapPath;

    public boolean undoNeedsDepthUpdate;
    public boolean redoNeedsDepthUpdate;

    public Runnable redoCallback;
    public Runnable undoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        // Overwriting the snapshot's RalriLioPosTransformModel with the live one means the copy
        // below brings back the current transform, not the captured one.
        redoModel.setRalriLioPosTransformModel(
                fileModel.renderModel.getDepthModel().getRalriLioPosTransformModel()
        );
        fileModel.getRenderModel()
                .getDepthModel()
                .copyValueFrom(redoModel);
        // The path and flag are plain fields on the file model. They are set before the callback
        // runs, so it sees all three values restored.
        fileModel.depthBitmapPath = redoBitmapPath;
        fileModel.needUpdateDepthAfterImageChange = redoNeedsDepthUpdate;

        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        undoModel.setRalriLioPosTransformModel(
                fileModel.renderModel.getDepthModel().getRalriLioPosTransformModel()
        );
        fileModel.getRenderModel()
                .getDepthModel()
                .copyValueFrom(undoModel);
        fileModel.depthBitmapPath = undoBitmapPath;
        fileModel.needUpdateDepthAfterImageChange = undoNeedsDepthUpdate;

        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class DepthRecorder {
        public final PrjFileModel fileModel;
        public DepthOp op;

        public DepthRecorder(final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            // The op's id is fixed here, unlike the other recorders in this package, which take it
            // as a parameter.
            this.op = new DepthOp(2131888541);

            // initialize the default
            this.op.undoBitmapPath = "";
            this.op.redoBitmapPath = "";
            this.op.undoNeedsDepthUpdate = false;
            this.op.redoNeedsDepthUpdate = false;
        }

        public final void captureUndo() {
            DepthModel depthModel = fileModel.getRenderModel().getDepthModel();
            op.undoModel = new DepthModel(depthModel);
            op.undoBitmapPath = fileModel.depthBitmapPath;
            op.undoNeedsDepthUpdate = fileModel.needUpdateDepthAfterImageChange;
        }

        public final void captureRedo() {
            DepthModel depthModel = fileModel.getRenderModel().getDepthModel();
            op.redoModel = new DepthModel(depthModel);
            op.redoBitmapPath = fileModel.depthBitmapPath;
            op.redoNeedsDepthUpdate = fileModel.needUpdateDepthAfterImageChange;
        }

        public final void commit() {
            // TextUtils.equals treats two null paths as equal, so a path that stays null does not
            // by itself force a push.
            if (!op.undoModel.isTheSameAsAno(op.redoModel)
                    || !TextUtils.equals(op.undoBitmapPath, op.redoBitmapPath)
                    || op.undoNeedsDepthUpdate != op.redoNeedsDepthUpdate) {
                ((OpManager2) fileModel.getOpManager()).pushOp(op);
            }
            op = null;
        }

    }

}
