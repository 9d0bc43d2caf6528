/*
 * Handles one callback value in three ways chosen by kind. Kind 0 is the CameraX surface result,
 * which releases the surface and its SurfaceTexture. Kind 1 waits for a terminal load progress,
 * then asks the first-level preview node to render and posts view model work to the render
 * handler. Any other kind passes the board response, context and file item to the main thread.
 */
package app.surface

import android.graphics.SurfaceTexture
import android.view.Surface
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import app.context.ThreadUtil
import dispatch.DispatchRunnable
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import pool.Consumer
import task.loader.LoadProgress
import androidx.camera.core.SurfaceRequest

class PreviewCallback(val kind: Int, val first: Any, val second: Any) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val surface = first as Surface
                val surfaceTexture = second as SurfaceTexture
                val result = value as SurfaceRequest.Result?
                surface.release()
                surfaceTexture.release()
                return
            }
            1 -> {
                val renderProcessContext = first as ElvoLiaRenderHolder.ElvoLiaProcessContext
                val pageViewModel = second as ElvoLiaEditPageViewModel
                val loadProgress = value as LoadProgress
                // Only a finished load triggers a render; progress updates are ignored.
                if (!loadProgress.isTerminal()) {
                    return
                }

                // Asks the first-level preview node for a new output first. The view model work is posted to the render handler,
                // so it runs after messages already queued there.
                renderProcessContext.dispatcher.requestRender("ElvoLiaFirstLevelPreviewNode")
                renderProcessContext.handler.post(DeferredRunnable(pageViewModel, 7))
                return
            }
            else -> {
                val context = first as PortfolioPageContext
                val item = second as FileItem
                val response = value as BoardResponse?
                ThreadUtil.postOnMain(DispatchRunnable(response, 8, context, item))
                return
            }
        }
    }
}
