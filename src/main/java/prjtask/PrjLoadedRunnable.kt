package prjtask

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.PrjModelCallback
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

/**
 * Main-thread step after the project image was analysed (kind 6): the loaded project goes to
 * PrjModelCallback, which picks the manual beauty flow or applies the preset.
 */
class PrjLoadedRunnable(
    private val prjFileModel: PrjFileModel,
    private val kind: Int,
    private val context: ElvoLiaRenderHolder.ElvoLiaProcessContext,
    private val cb: (ElvoLiaJumpData?) -> Unit
) : Runnable {
    override fun run() {
        PrjModelCallback(context, cb).invoke(prjFileModel)
    }
}
