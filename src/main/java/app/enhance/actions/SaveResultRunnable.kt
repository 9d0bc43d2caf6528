package app.enhance.actions

import app.camera.callback.TaskRunnable
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext

/** Saves the enhance page's result to the gallery on the page's executor, as Done's status-2 save does. */
class SaveResultRunnable(
    @JvmField val pageContext: BaseImageEnhancePageContext,
    @JvmField val savePath: String?,
) : Runnable {
    override fun run() {
        pageContext.taskExecutor.execute(TaskRunnable(16, pageContext, savePath))
    }
}
