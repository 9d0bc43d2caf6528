package app.listener3

import java.util.concurrent.CountDownLatch
import com.weltetec.depthEditor.app.page.melmemex.entity.IllegalPictureResponse
import com.weltetec.depthEditor.app.page.melmemex.entity.ReportResponse
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.edit.EditPageLauncher
import com.weltetec.depthEditor.app.page.edit.EditPageJumpData
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.TemplateDownloadTask
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.TopActivityTask
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.AppLifecycleTask
import app.context.ThreadUtil
import callback.Acceptor
import app.imageutils.CommonUtils
import album.ImageDetectCallback
import app.pagecontrol.ResultConsumer as FeedbackResultConsumer
import app.pagecontrol.FeedbackState
import app.jalredor.ContinueEditController
import app.jalredor.EditPageListener
import app.render.lens.LensListConfig
import util.MainThread
import network.ApiClient
import util2.JsonUtils

/**
 * Consumer that handles API results, IDs and task completion callbacks.
 *
 * [type] tells which kind of object [target] is and how the result is handled.
 */
class ResultConsumer(
    val target: Any?,
    val type: Int,
) : pool.Consumer<Any?> {

    /**
     * The target is cast to the class picked by type; any type outside 0 to 8 is treated as a
     * ContinueEditController.
     */
    override fun accept(result: Any?) {
        when (type) {
            // Hands the report response to the report state on the main thread.
            0 -> {
                val report = target as MelmeMexReport
                // A null response is still handed to the main-thread task.
                val response = result as ReportResponse?
                MainThread.runOnMain(androidx.activity.TaggedRunnable(3, report, response))
            }

            // Sends the encrypted detect feedback to the server.
            1 -> {
                val state = target as FeedbackState
                // A null response builds the request with null file URLs.
                val response = result as IllegalPictureResponse?
                val request = state.buildFeedbackRequest(response?.fileUrls)
                // the first url is read but not used
                response?.fileUrls?.firstOrNull()
                // The server reply is routed through ImageDetectCallback to a
                // FeedbackResultConsumer of type 0.
                val consumer = FeedbackResultConsumer(state, 0)
                // The request is serialized to JSON and then encrypted; the encrypted string is
                // the posted body.
                val body = CommonUtils.encryptString(JsonUtils.toJson(request), "REPORT_KEY_PLACEHOLDER")
                val callback = ImageDetectCallback(consumer)
                ApiClient.Holder.INSTANCE.post("/mldl/aigc/img/detect/submit/result", body, callback)
            }

            // Collapses the panel, then selects the custom adjust item.
            3 -> {
                val panel = target as BraviNorPanel
                val model = result as CameraCustomModel
                // The panel collapses before the custom-adjust intent is sent.
                panel.animatePanelHeight(TemplateDownloadTask(0), TopActivityTask(1), AppLifecycleTask(1))
                // The item's own progress (0 to 100, as the custom seek bar shows it) goes with it.
                panel.viewModel.dispatch(CameraAction2.ClickCustomAdjustItemAction(model.paramsKey, model.progress.toInt()))
            }

            4 -> {
                val filterLatch = target as CountDownLatch
                // Each result counts the latch down once; waiters resume when the count reaches
                // zero.
                filterLatch.countDown()
            }

            6 -> {
                // The creator (dispatch.TaskRunnable kind 14) hands its yes-or-no Acceptor.
                val consumer = target as Acceptor
                // The value is the remove-background card count; null or non-positive refuses, as
                // the other reader of this query's count (ThreeArgTaskRunnable kind 7) takes it. The answer is given
                // on the UI thread.
                val value = result as Int?
                ThreadUtil.runOnUiThread { consumer.accept(value != null && value > 0) }
            }

            7 -> {
                val config = target as LensListConfig
                val info = result as LensListItemInfo
                // A later item with the same id replaces the earlier entry.
                config.idToInfo.put(info.id, info)
            }

            // Opens the edit page for the restored project.
            else -> {
                val controller = target as ContinueEditController
                val model = result as PrjFileModel
                // The watermark flags come from the model; the other launch arguments are fixed.
                EditPageLauncher.openEditPage(
                    EditPageJumpData(model.initFile, true, false,
                        model.isNeedRenderWatermark, model.isUseExtendWatermark, 3, null),
                    EditPageListener(controller)
                )
            }
        }
    }
}
