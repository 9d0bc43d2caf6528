/*
 * Save step that receives a loaded project model. A null model or a cancelled context reports
 * false at once. Otherwise it pushes the model's parameters into the renderer, submits an export
 * to a timestamped JPG, and lets a ResultCallback report the outcome through cb.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderer
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import elvolia.ElvoLiaPaths
import java.io.File

class ElvoLiaSaveLambda(
    val context: ElvoLiaRenderHolder.ElvoLiaProcessContext,
    val cb: (Boolean) -> Unit,
) : (PrjFileModel?) -> Unit {
    override fun invoke(prjFileModel: PrjFileModel?) {
        if (prjFileModel == null) {
            cb.invoke(false)
        } else {
            val context = context
            val cb = cb
            if (!context.cancelled) {
                // Both parameter steps run before submitExport, so the export is queued after the
                // model's arguments are applied.
                ElvoLiaHelper.syncRenderArgs(prjFileModel)
                ElvoLiaRenderer.applyInitFileParams(prjFileModel)
                // The path is the project's export dir, a separator and the current millis, e.g.
                // <dir>/<millis>.JPG.
                val path = ElvoLiaPaths.getExportDir(prjFileModel.id) + File.separator + System.currentTimeMillis() + ".JPG"
                val exportNode = context.exportNode
                exportNode.submitExport(path)
                // Mode 0 makes ResultCallback read LoadProgress and call cb only at a terminal
                // state.
                exportNode.addCallback(ResultCallback(0, cb))
            } else {
                cb.invoke(false)
            }
        }
    }
}
