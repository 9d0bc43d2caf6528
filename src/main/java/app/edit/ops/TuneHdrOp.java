/*
 * Undo step for the tune model's HDR settings, built on FileLocationOp rather than directly on Op.
 * applyUndoState and applyRedoState hand the stored TuneHDRModel snapshot to the tune model's
 * setter. The other ops here copy values into the live model instead. TuneHdrRecorder extends the
 * FileLocationOp recorder and decides through isRecordable whether an edit is kept.
 */
package app.edit.ops;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneHDRModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class TuneHdrOp extends FileLocationOp {

    public TuneHDRModel undoModel;
    public TuneHDRModel redoModel;

    public TuneHdrOp(int nameRes) {
        super(nameRes);
    }

    @Override
    public final void applyUndoState(PrjFileModel fileModel) {
        // The snapshot object itself goes to setTuneHDRModel; no copyValueFrom step is involved.
        RenderModel renderModel = fileModel.renderModel;
        TuneModel tuneModel = renderModel.getTuneModel();
        tuneModel.setTuneHDRModel(undoModel);
    }

    @Override
    public final void applyRedoState(PrjFileModel fileModel) {
        RenderModel renderModel = fileModel.renderModel;
        TuneModel tuneModel = renderModel.getTuneModel();
        tuneModel.setTuneHDRModel(redoModel);
    }

    public static final class TuneHdrRecorder extends FileLocationOp.FileLocationOpRecorder {

        /**
         * The HDR-specific op that isRecordable checks, alongside the inherited op field.
         */
        public TuneHdrOp op4;

        public TuneHdrRecorder(PrjFileModel fileModel) {
            super(fileModel);
        }

        /**
         * Returns false while op or op4 is null. When before and after files are equal, records only
         * if the HDR models differ by equals; differing files always record.
         */
        @Override
        public final boolean isRecordable() {
            if (op == null || op4 == null) {
                return false;
            }
            if (op4.beforeFile.equals(op4.afterFile)) {
                return !op4.redoModel.equals(op4.undoModel);
            }
            return true;
        }
    }

}
