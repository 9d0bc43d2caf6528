/*
 * Opens a task for editing as a function of an optional project model. It first makes sure the
 * shared render process context in ElvoLiaRenderHolder is prepared for the task's user image, then
 * hands jump data to ElvoLiaEditHelper. An existing context is kept only when pendingTag already
 * equals the user image path. Otherwise any old context is torn down and a new one is created,
 * tagged, started and given the project to import. All of this is skipped while an
 * ElvoLiaEditPageContext page is open, but the edit data update runs in every case and always
 * points at the task's reprocessFile.
 */
package app.enhance

import util.MainThread

import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditJumpData
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditHelper
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation

import app.base.PageNavigator
import app.ixvatec.ElvoLiaImportCallback

class BelleDorOpenAction(
    private val adapter: BelleDorManager, 
    private val task: BelleDor
) : (PrjFileModel?) -> Unit {

    override fun invoke(modelInfo: PrjFileModel?) {
        // A null model gives a null prjId, which is passed on unchanged both to the import and to
        // the jump data.
        val prjId = modelInfo?.id
        val fileInfo = FileLocation(task.editMedia.file, 0)

        val userImagePath = task.userImagePath

        // Prepares the render context for the user's image unless the edit page is already open.
        if (!PageNavigator.Holder.instance.hasPage(ElvoLiaEditPageContext::class.java)) {
            // Example: if a context exists and pendingTag equals this userImagePath, the image is
            // already prepared and nothing is rebuilt.
            if (!(ElvoLiaRenderHolder.processContext != null &&
                        ElvoLiaRenderHolder.pendingTag == userImagePath)
            ) {
                MainThread.check()

                // Teardown order: clear the tag, call addRootNode, stop the context, then drop the
                // reference so the block below builds a fresh one.
                ElvoLiaRenderHolder.processContext?.let { processContext ->
                    ElvoLiaRenderHolder.pendingTag = ""
                    processContext.addRootNode()
                    ElvoLiaRenderHolder.processContext!!.stop()
                    //解开引用
                    ElvoLiaRenderHolder.processContext = null
                }

                MainThread.check()

                // processContext is null at this point, so a new context is created. It is stored
                // and tagged before start() so that the shared state names it from the moment it
                // runs.
                ElvoLiaRenderHolder.processContext ?: run {
                    ElvoLiaRenderHolder.pendingTag = userImagePath
                    ElvoLiaRenderHolder.ElvoLiaProcessContext().let { context ->
                        ElvoLiaRenderHolder.processContext = context
                        context.start()
                    }
                }

                val processContext = ElvoLiaRenderHolder.processContext
                //修改图片
                processContext?.importImageNode?.submitImportData(prjId, fileInfo)
            }
        }

        // This runs whether or not the render context was prepared above.
        ElvoLiaEditHelper.updateEditData(
            ElvoLiaEditJumpData(
                prjId,
                FileLocation(task.reprocessFile, 0)
            ),
            task.userImagePath,
            ElvoLiaImportCallback(adapter, 1)
        )
    }
}
