package prjfail

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.PrjModelCallback
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

/**
 * Main-thread step after the project image analysis failed with an exception (kind 5): the
 * project still goes on to the manual beauty flow, as the same load does elsewhere. An error
 * (PrjLoadEndRunnable) ends the same way.
 */
open class PrjLoadFailRunnable(
    private val prjFileModel: PrjFileModel,
    private val kind: Int,
    private val context: ElvoLiaRenderHolder.ElvoLiaProcessContext,
    private val cb: (ElvoLiaJumpData?) -> Unit
) : Runnable {
    override fun run() {
        PrjModelCallback.launchManualBeautyFlow(context, prjFileModel, cb)
    }
}
