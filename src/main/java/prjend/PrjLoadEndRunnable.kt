package prjend

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.PrjModelCallback
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

/**
 * Main-thread step posted when the project image analysis ended in an error (kind 6) before it
 * is rethrown: the project still goes on to the manual beauty flow.
 */
class PrjLoadEndRunnable(
    private val prjFileModel: PrjFileModel,
    private val kind: Int,
    private val context: ElvoLiaRenderHolder.ElvoLiaProcessContext,
    private val cb: (ElvoLiaJumpData?) -> Unit
) : Runnable {
    override fun run() {
        PrjModelCallback.launchManualBeautyFlow(context, prjFileModel, cb)
    }
}
