/*
 * Keeps whole render-model snapshots for both sides. On redo or undo it writes the chosen one into
 * the file's live render model, then runs the matching callback if one is set. ElvoLiaRecorder
 * only binds a file model to a new op and has no capture or commit, so its user assigns the
 * snapshots and callbacks.
 */
package app.edit.ops;

import app.edit.opHistory.Op;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Undo step that restores the render model through copyValueWithElvoLiaModel rather than the
 * plain copyValueFrom used by RenderOp.
 */
public final class ElvoLiaOp extends Op {

    public ElvoLiaOp(int nameRes) {
        super(nameRes);
    }

    public com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel undoModel;
    public com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel redoModel;

    public Runnable undoCallback;
    public Runnable redoCallback;

    @Override
    public final void redo(PrjFileModel fileModel) {
        com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel renderModel = fileModel.getRenderModel();
        renderModel.copyValueWithElvoLiaModel(redoModel);

        // The callback runs only after the render model has been rewritten, so it observes the
        // restored values.
        if (redoCallback != null) {
            redoCallback.run();
        }
    }

    @Override
    public final void undo(PrjFileModel fileModel) {
        com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel renderModel = fileModel.getRenderModel();
        renderModel.copyValueWithElvoLiaModel(undoModel);

        if (undoCallback != null) {
            undoCallback.run();
        }
    }

    public static final class ElvoLiaRecorder {
        public final PrjFileModel fileModel;
        public ElvoLiaOp op;

        public ElvoLiaRecorder(int id, final PrjFileModel fileModel) {
            this.fileModel = fileModel;
            this.op = new ElvoLiaOp(id);
        }

    }

}
