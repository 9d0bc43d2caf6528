package app.edit.ops;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager2;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Undo step over the whole project: the stored snapshot's values are copied back into the live
 * project, then the optional callback runs.
 */
public final class ProjectSnapshotOp extends Op {

    public PrjFileModel undoModel;
    public PrjFileModel redoModel;

    public Runnable undoCallback;
    public Runnable redoCallback;

    public ProjectSnapshotOp(int nameRes) {
        super(nameRes);
    }

    @Override
    public final void redo(PrjFileModel fileModel) {
        fileModel.copyValueFrom(redoModel);
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        fileModel.copyValueFrom(undoModel);
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class Recorder {
        public final PrjFileModel fileModel;
        public ProjectSnapshotOp pending;

        public Recorder(int id, PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.pending = new ProjectSnapshotOp(id);
        }

        /** Call before the edit. */
        public final void captureUndoState() {
            pending.undoModel = snapshot(fileModel);
        }

        /** Call after the edit, after captureUndoState. */
        public final void captureRedoState() {
            pending.redoModel = snapshot(fileModel);
        }

        /** Pushes the step; the recorder commits once. */
        public final void commit() {
            ((OpManager2) fileModel.getOpManager()).pushOp(pending);
            pending = null;
        }

        private static PrjFileModel snapshot(PrjFileModel from) {
            PrjFileModel copy = new PrjFileModel();
            copy.copyValueFrom(from);
            return copy;
        }
    }

}
