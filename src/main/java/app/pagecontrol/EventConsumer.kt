/*
 * Routes each accepted value to a handler picked by caseId, casting target and the value to the
 * types that case expects, so a mismatched pair throws ClassCastException. The handlers cover
 * image-detect feedback results, filter introductions, preset selection, hiding a secondary view
 * after loading, a test-page bitmap, tune parameters, frame textures, an export callback and a
 * portfolio list item lookup.
 */
package app.pagecontrol

import android.graphics.Bitmap
import app.callback.FilterIntroduceConfig
import app.context.ThreadUtil
import app.dispatch2.TaskDispatcher
import app.dispatch3.FilterPanelController
import frametexture.FrameTextureConfig
import app.task.dispatch.TuneParamsManager
import app.toast.ToastUtils
import analytics2.Analytics
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.album.entity.ImageDetectFeedbackResponse
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import com.weltetec.depthEditor.app.page.depthoptimizationtest.DepthOptimizationTestActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.databinding.ActivityDepthOptimizationTestBinding
import pool.Consumer
import state.ShowViewState
import task.loader.LoadProgress
import util.MessageHelper

class EventConsumer(
    @JvmField val target: Any?,
    @JvmField val caseId: Int,
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // Any caseId outside 0 to 7 falls to the portfolio branch.
        when (caseId) {
            0 -> {
                val feedbackState = target as FeedbackState
                val response = t as ImageDetectFeedbackResponse?
                if (response?.submitDetectResultSuc == true) {
                    Analytics.logEvent("超清修复_检测问题反馈_提交")
                }
                // Both events are logged only when the response reports a successful submission; a
                // null response logs neither.
                if (response?.submitDetectResultSuc == true) {
                    Analytics.logEvent("超清修复_检测问题反馈_提交成功")
                }
                // The submitting flag is cleared before follow-up work is posted to the main
                // thread, whatever the outcome.
                feedbackState.isSubmitting = false
                ThreadUtil.postOnMain(TaskDispatcher(6, feedbackState, response))
            }
            1 -> {
                val filterIntroduceConfig = target as FilterIntroduceConfig
                val introduceBean = t as FilterIntroduceBean
                filterIntroduceConfig.idToIntroduce.put(introduceBean.filterId, introduceBean)
            }
            2 -> {
                val controller = target as FilterPanelController
                val customParams = t as CameraCustomModel
                // A preset that cannot be used yet shows a toast and resets the key to "None";
                // otherwise the model's paramsKey is taken, and both paths refresh the view state.
                if (!controller.viewState.canUsePreset()) {
                    ToastUtils.showWithOffset(R.string.page_camera_preset_is_being_optimized, ToastUtils.maxWidth)
                    controller.viewState.presetParamsKey = "None"
                    controller.viewState.refresh()
                } else {
                    controller.viewState.presetParamsKey = customParams.paramsKey
                    controller.viewState.refresh()
                }
            }
            3 -> {
                val cyriLixViewModel = target as CyriLixViewModel
                val loadProgress = t as LoadProgress
                // Only terminal progress hides the secondary view; copy keeps every other field of
                // the current state.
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
                val activity = target as DepthOptimizationTestActivity
                val bitmap = t as Bitmap?
                if (bitmap != null) {
                    activity.binding.ivImport.setImageBitmap(bitmap)
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val paramsMap = target as MutableMap<Any?, Any?>
                val paramsItemInfo = t as TuneParamsListItemInfo
                val tuneParamsManager = TuneParamsManager.INSTANCE
                // Entries are keyed by paramsId in the map passed as target.
                paramsMap.put(paramsItemInfo.paramsId, paramsItemInfo)
            }
            6 -> {
                val config = target as FrameTextureConfig
                val uiModel = t as TextureListItemUIModel
                // Textures are keyed by fileName.
                config.textureMap.put(uiModel.fileName, uiModel)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as Function1<Boolean, Unit>
                val loadProgress = t as LoadProgress
                // Non-terminal progress is ignored; a terminal one reports true when ready, else
                // logs the error and reports false.
                if (loadProgress.isTerminal) {
                    if (loadProgress.isReady) {
                        callback.invoke(true)
                    } else {
                        MessageHelper.logException(
                            "exportImage: ",
                            loadProgress.error,
                            "err",
                        )
                        callback.invoke(false)
                    }
                }
            }
            else -> {
                val activity = target as BasePortfolioActivity
                val selectIndex = t as Int
                val pageContext = activity.pageContext
                val rvRelensPhoto = activity.binding.rvRelensPhoto
                // Stores the holder bound at selectIndex in rvRelensPhoto; RecyclerView returns
                // null when that position has no laid-out holder.
                pageContext.itemHolder = rvRelensPhoto.findViewHolderForAdapterPosition(selectIndex)
            }
        }
    }

}
