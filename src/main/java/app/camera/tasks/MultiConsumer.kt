/*
 * Consumes one value in one of three ways chosen by kind, casting owner and payload to the types
 * that kind expects. Kind 0 hands a bitmap to a background task with the camera view and photo
 * result. Kind 1 moves a guide to a page unless its state is animating. Any other kind reacts to
 * export load progress on an edit-page view model. A mismatched owner, payload or value type fails
 * with ClassCastException when the branch casts it.
 */
package app.camera.tasks

import android.graphics.Bitmap
import analytics.ThreadUtils
import androidx.camera.camera2.internal.compat.ThreeArgTaskRunnable
import app.camera.guide.CameraGuideController
import app.camera.guide.GuideState
import app.surface.SurfaceRenderer
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ExportDispatchCoroutine
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ExportNode
import editor.action.UserAction
import pool.Consumer
import launcher.CoroutineLauncher
import task.loader.LoadProgress
import dispatch.DeviceUtils

class MultiConsumer(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : Consumer<Any> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val view = owner as CameraAreaView2
                val mediaBean = payload as PhotoResult?
                val bitmap = value as Bitmap?
                ThreadUtils.execute(
                    ThreeArgTaskRunnable(bitmap, 2, view, mediaBean),
                    ""
                )
            }
            1 -> {
                // A null or non-Int value throws here. An index that arrives while the guide is
                // animating is dropped, not queued.
                val index = value as Int
                val loader = owner as GuideState
                val controller = payload as CameraGuideController
                if (!loader.animating) {
                    controller.goToPage(index)
                }
            }
            else -> {
                val vm = owner as ElvoLiaEditPageViewModel
                val routeBean = payload as UserAction
                val event = value as LoadProgress
                // Non-terminal progress is ignored, so the view model hears only the final
                // outcome.
                if (event.isTerminal()) {
                    if (event.isReady()) {
                        val bundle = event.getResult(ExportNode.ExportNodeOutput.ExportTask::class.java)
                        if (bundle != null) {
                            val exportPath = bundle.path
                            if (exportPath != null && SurfaceRenderer.fileExists(exportPath)) {
                                CoroutineLauncher.launch(
                                    DeviceUtils.viewModelScope(vm),
                                    null,
                                    { ExportDispatchCoroutine(exportPath, vm, routeBean).run() },
                                    3
                                )
                                // Returning skips the failure call below. Every other terminal
                                // case (not ready, no ExportTask result, a null path or a missing
                                // file) ends in exactly one onExportFailed call.
                                return
                            }
                        }
                        vm.onExportFailed()
                    } else {
                        vm.onExportFailed()
                    }
                }
            }
        }
    }
}
