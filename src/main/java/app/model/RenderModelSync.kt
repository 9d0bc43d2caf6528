/*
 * Undo and redo step for render-model edits: each direction copies its stored RenderModel into the
 * host project file, then passes the matching intensity snapshot and this op's type to its
 * listener. Models, snapshots and listeners all start null; a null listener skips the
 * notification.
 */
package app.model

import app.edit.opHistory.Op
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

class RenderModelSync(val type: Int) : Op(type) {

    var undoModel: RenderModel? = null
    var redoModel: RenderModel? = null
    var undoIntensity: SolvoVexIntensityModel? = null
    var redoIntensity: SolvoVexIntensityModel? = null
    var undoListener: IntensityListener? = null
    var redoListener: IntensityListener? = null

    override fun undo(hostModel: PrjFileModel) {
        // The model is restored before notifying, so the listener sees the restored render model.
        hostModel.renderModel.copyValueWithElvoLiaModel(undoModel)
        undoListener?.onIntensityChanged(undoIntensity, type)
    }

    override fun redo(hostModel: PrjFileModel) {
        hostModel.renderModel.copyValueWithElvoLiaModel(redoModel)
        redoListener?.onIntensityChanged(redoIntensity, type)
    }

    /**
     * Pairs a project file with a fresh sync op of the same type.
     */
    class SyncHolder(type: Int, val projectFile: PrjFileModel) {
        // 使用 RenderModelSync 用于同步 RenderModel
        var syncModel = RenderModelSync(type)
    }

}
