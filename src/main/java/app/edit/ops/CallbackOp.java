package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Undo step whose undo and redo are the callbacks that restore the edited values themselves.
 */
public final class CallbackOp extends Op {

    public Runnable undoCallback;
    public Runnable redoCallback;

    public CallbackOp(int nameRes) {
        super(nameRes);
    }

    @Override
    public final void redo(PrjFileModel fileModel) {
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    /** Holds the op of one edit until its redo callback is set and it goes into the history. */
    public static final class Recorder {
        public final int typeId;
        public final PrjFileModel prjFileModel;
        public CallbackOp op;

        public Recorder(int typeId, PrjFileModel prjFileModel) {
            this.typeId = typeId;
            this.prjFileModel = prjFileModel;
            this.op = new CallbackOp(typeId);
        }
    }
}
