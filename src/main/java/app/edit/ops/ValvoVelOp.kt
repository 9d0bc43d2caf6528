package app.edit.ops

import app.edit.opHistory.Op
import app.edit.opHistory.OpManager2
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

/**
 * Undo step for the tune masks: copies a stored snapshot into the live model, then runs the
 * optional callback.
 */
class ValvoVelOp(nameRes: Int) : Op(nameRes) {

    var undoModel: ValvoVelModel? = null
    var redoModel: ValvoVelModel? = null

    var undoCallback: (() -> Unit)? = null
    var redoCallback: (() -> Unit)? = null

    override fun redo(model: PrjFileModel) {
        model.renderModel.tuneModel.valvoVelModel.copyValue(redoModel!!)
        redoCallback?.invoke()
    }

    override fun undo(model: PrjFileModel) {
        model.renderModel.tuneModel.valvoVelModel.copyValue(undoModel!!)
        undoCallback?.invoke()
    }

    /** Snapshots the masks before and after an edit and pushes the op to the project's history. */
    class Recorder(id: Int, val prjFileModel: PrjFileModel) {
        val op = ValvoVelOp(id)

        fun captureUndoState() {
            op.undoModel = ValvoVelModel(prjFileModel.renderModel.tuneModel.valvoVelModel)
        }

        fun captureRedoState() {
            op.redoModel = ValvoVelModel(prjFileModel.renderModel.tuneModel.valvoVelModel)
        }

        fun commit() {
            (prjFileModel.opManager as OpManager2).pushOp(op)
        }
    }
}
