package app.edit.ops;

import app.edit.opHistory.Op;
import app.edit.opHistory.OpManager2;

import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Undo step that also moves the project between two image files: undo restores beforeFile, redo
 * afterFile, then the subclass restores its own model state.
 */
public abstract class FileLocationOp extends Op {

    public FileLocation beforeFile;
    public FileLocation afterFile;
    /** Run after undo (oriTask) and after redo (newTask); null runs nothing. */
    public Runnable oriTask;
    public Runnable newTask;

    public FileLocationOp(int nameRes) {
        super(nameRes);
    }

    public abstract void applyUndoState(PrjFileModel fileModel);

    public abstract void applyRedoState(PrjFileModel fileModel);

    @Override
    public void undo(PrjFileModel model) {
        model.initFile = beforeFile;
        applyUndoState(model);
        if (oriTask != null) {
            oriTask.run();
        }
    }

    @Override
    public void redo(PrjFileModel model) {
        model.initFile = afterFile;
        applyRedoState(model);
        if (newTask != null) {
            newTask.run();
        }
    }

    public abstract static class FileLocationOpRecorder {
        public final PrjFileModel fileModel;
        public FileLocationOp op;

        public FileLocationOpRecorder(PrjFileModel fileModel) {
            this.fileModel = fileModel;
        }

        public abstract boolean isRecordable();

        /** Pushes the op when it records a change; the recorder is cleared either way. */
        public final void commit() {
            if (isRecordable()) {
                ((OpManager2) fileModel.getOpManager()).pushOp(op);
            }
            op = null;
        }
    }

}
