/*
 * Runs a handler chosen by caseId on the accepted value, casting target and the value to the types
 * each case needs. The handlers submit image-detect feedback; record filter introductions, frame
 * background textures and lens info into their configs; hide a secondary view after loading;
 * finish an HD export; and let a crop page decide whether a process node stops its canvas preview.
 */
package app.pagecontrol

import android.content.Context
import app.base.PageNavigator
import app.callback.FilterIntroduceConfig
import app.context.AppInfo
import frametexture.FrameBgTextureConfig
import app.imageutils.CommonUtils
import app.beauty.presets.LensListInfoConfig
import process.BaseProcessNode
import app.toast.ToastUtils
import util2.JsonUtils
import album.ImageDetectCallback
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.entity.IllegalPictureResponse
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import pool.Consumer
import resultpage2.ResultFensaTec
import state.ShowViewState
import task.loader.LoadProgress
import export.ExportNode
import network.ApiClient

class TaskConsumer(
    @JvmField val target: Any?,
    @JvmField val caseId: Int,
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // Any caseId outside 0 to 6 reaches the crop branch.
        when (caseId) {
            0 -> {
                val feedbackState = target as FeedbackState
                // A null response passes null urls to buildFeedbackRequest.
                val imageDetectResponse = t as IllegalPictureResponse?
                val feedbackRequest = feedbackState.buildFeedbackRequest(imageDetectResponse?.fileUrls)
                // The first uploaded url is read but not used.
                imageDetectResponse?.fileUrls?.firstOrNull()
                val appContext: Context = AppInfo.context
                // The request is serialized to JSON, encrypted with the report key and posted as
                // multipart; the reply goes through ImageDetectCallback to a ResultConsumer for
                // the same FeedbackState with case 0.
                ApiClient.Holder.INSTANCE.postMultipart(
                    "/mldl/aigc/img/detect/submit/result",
                    CommonUtils.encryptString(
                        JsonUtils.toJson(feedbackRequest),
                        "YOUR_REPORT_ENCRYPT_KEY",
                    ),
                    ImageDetectCallback(ResultConsumer(feedbackState, 0)),
                )
            }
            1 -> {
                val filterIntroduceConfig = target as FilterIntroduceConfig
                val introduceBean = t as FilterIntroduceBean
                // Introductions are keyed by filterId.
                filterIntroduceConfig.idToIntroduce.put(introduceBean.filterId, introduceBean)
            }
            2 -> {
                // The preview result is only type-checked, nothing is updated.
                target as BraviNorPanel
                t as Boolean
            }
            3 -> {
                val cyriLixViewModel = target as CyriLixViewModel
                val loadProgress = t as LoadProgress
                // Hides the secondary view only once loading is terminal, keeping every other
                // state field via copy.
                if (loadProgress.isTerminal) {
                    val viewStateFlow = cyriLixViewModel.secondaryVisibleFlow
                    // Retries until the flow accepts the updated state.
                    do {
                        val value = viewStateFlow.value
                        val expected = value
                    } while (!viewStateFlow.compareAndSet(expected, value.copy(show = false)))
                }
            }
            4 -> {
                val frameBgTextureConfig = target as FrameBgTextureConfig
                val uiModel = t as TextureListItemUIModel
                // Background textures are keyed by fileName.
                frameBgTextureConfig.textureMap.put(uiModel.fileName, uiModel)
            }
            5 -> {
                val config = target as LensListInfoConfig
                val lensInfo = t as LensListItemInfo
                // Lens entries are keyed by id.
                config.idMap.put(lensInfo.id, lensInfo)
            }
            6 -> {
                val fensaTec = target as ResultFensaTec
                val loadProgress = t as LoadProgress
                if (loadProgress.isTerminal) {
                    // On both success and failure, a shown export view is cleared and the page
                    // notified through SCALE before the result is checked.
                    if (fensaTec.exportShown) {
                        fensaTec.exportShown = false
                        fensaTec.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    if (loadProgress.isReady) {
                        // A ready progress with no ResultCloser result leaves hdTask unchanged;
                        // otherwise the HD task is stored and its file path submitted to the page
                        // context.
                        val result = loadProgress.getResult(ExportNode.ResultHolder.ResultCloser::class.java)
                        if (result != null) {
                            val hdTask = result.result
                            fensaTec.hdTask = hdTask
                            fensaTec.pageContext.submitTask(hdTask.filePath)
                        }
                    } else {
                        val toastWidth = ToastUtils.maxWidth
                    }
                }
            }
            else -> {
                val cropPageContext = target as BaseCropPageContext<*>
                val processNode = t as BaseProcessNode<*>
                val debug = PageNavigator.isDebug
                // shouldRelease is true only when the page the navigator finds for BasePageContext
                // is this same crop context object, compared by identity.
                val shouldRelease =
                    PageNavigator.Holder.instance.findPage(BasePageContext::class.java) === cropPageContext
                processNode.requestReleaseOrInvalidate("裁剪页决定是否停止触发画布预览", shouldRelease)
            }
        }
    }

}
