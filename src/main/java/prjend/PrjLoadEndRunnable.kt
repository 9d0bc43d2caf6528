package prjend

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpData
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import prjfail.PrjLoadFailRunnable

/**
 * Main-thread step posted when the project image analysis ended in an error (kind 6) before it
 * is rethrown: the project still goes on to the manual beauty flow, as after an exception.
 */
class PrjLoadEndRunnable(
    prjFileModel: PrjFileModel,
    kind: Int,
    context: ElvoLiaRenderHolder.ElvoLiaProcessContext,
    cb: (ElvoLiaJumpData?) -> Unit
) : PrjLoadFailRunnable(prjFileModel, kind, context, cb)
