/*
 * Dispatches small one-shot jobs by an integer id: a TaskRunnable pairs a target object with a
 * taskId, and run() casts the target to the type that id expects and performs one action on it.
 * Several branches load JSON config and then pass results or failures on through further posted
 * runnables, each carrying its own id. Because the id chooses the branch, target and taskId must
 * be built together. Ids with no branch of their own, such as 15 or 19, fall through to the bitmap
 * preloading loop.
 */
package app.beauty.presets


import android.animation.ValueAnimator
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.base.PageNavigator
import app.callback2.RouterConsumer
import app.context.AssetHelper
import app.context.ThreadUtil
import app.dialogs.EnhanceUploadState
import app.dispatch6.CommonUtils
import app.depth.analysis.DepthAnalysisController
import app.filter.cache.FilterConfigCache
import app.filter3.BitmapPreloader
import app.frame.FrameResCache
import app.func.Utils2
import app.page.panel.PanelState
import app.tasks2.LoadListener
import analytics.ThreadUtils
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.app.page.coupon.CouponTipPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneWhiteBalance._2ndLMenuTuneWhiteBalanceParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupCatalog
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHDPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.ListResultHandler
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePreviewView
import com.weltetec.depthEditor.app.page.home.bottomPanel.UspGroupConfig
import com.weltetec.depthEditor.app.page.home.functionPanel.PanelSlideAnimatorListener
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogState
import com.weltetec.depthEditor.app.page.setting.SettingPageContext
import com.weltetec.depthEditor.app.page.splash.SplashPageContext
import app.splash.guide.UserInfoProtectionGuideView
import com.weltetec.depthEditor.app.page.tutorialEdit.TutorialItemAdapter.ItemViewHolder
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.databinding.LayoutHomeFunctionPanelBinding
import com.weltetec.frame.res.ccdFrame.CcdFrameResInfo
import app.context.JsonUtils
import util.MainThread
import app.page.flare.RunnableDispatcher
import download2.DownloadState
import editor.action.PreviewAction
import branovia.SoftBranoViaConfig
import java.io.File
import java.util.HashMap
import util.MessageHelper
import util2.FileUtils2

/**
 * Both fields are fixed at construction, so each instance always performs the same action; a
 * target of the wrong type for its taskId makes the as-cast in run() throw ClassCastException.
 */
class TaskRunnable(val target: Any, val taskId: Int) : Runnable, LoadListener {
    // Runs the action selected by taskId on the given target.
    override fun run() {
        when (this.taskId) {
            1 -> {
                (this.target as TuneHSLConfigRepository).loading = false
                return
            }
            2 -> {
                val fragment = this.target as TuneWhiteBalanceConfigRepository
                // The loaded check is made only once, before the file work starts.
                if (!fragment.loaded) {
                    // The config is looked for first under the app's files directory, joined with
                    // the platform separator, so a copy written there takes precedence over the
                    // one bundled in assets.
                    val fileName = MessageHelper.appendBoth(StringBuilder().append(PageNavigator.Holder.instance.application.filesDir), File.separator, "config/second_level_menu_tune_wb_params_tab_list_config.json")
                    try {
                        val helper: String?
                        if (File(fileName).exists()) {
                            helper = FileUtils2.readFile(fileName)
                        } else {
                            helper = null
                        }
                        var string = helper
                        // Falls back to the bundled asset both when the file is missing and when
                        // it exists but reads as null or empty.
                        if (TextUtils.isEmpty(helper)) {
                            val inputStream = AssetHelper.instance.open2("config/second_level_menu_tune_wb_params_tab_list_config.json")
                            string = FileUtils2.readStream(inputStream)
                            // The stream is closed only on the success path; if readStream throws,
                            // control jumps to the catch below.
                            inputStream.close()
                        }
                        val hashMap = HashMap<Any, Any>()
                        val parseArray = JSON.parseArray(string, _2ndLMenuTuneWhiteBalanceParamsTabConfigModel::class.java)
                        // Each parsed model is passed to a RouterConsumer that fills hashMap; the
                        // list and the map then go to the repository together through
                        // ThreadUtils.post.
                        Utils2.forEach(parseArray, RouterConsumer(hashMap, 4))
                        ThreadUtils.post(androidx.camera.camera2.internal.compat.ThreeArgTaskRunnable(fragment, 6, parseArray, hashMap))
                        return
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        ThreadUtils.post(androidx.activity.PostedTaskRunnable(fragment, 27))
                        return
                    }
                }
                return
            }
            3 -> {
                val makeupBean = this.target as MakeupBean
                // Marks this makeup item as failed under the key built from its name and resource,
                // then broadcasts FAIL on the catalog's event bus.
                MakeupCatalog.stateMap[MessageHelper.concatStrings(makeupBean.name, makeupBean.resource)] = DownloadState.FAIL
                MakeupCatalog.eventBus.post(DownloadState.FAIL)
                return
            }
            4 -> {
                val tuneHDPage = this.target as TuneHDPage
                val progressController = tuneHDPage.getProgressController()
                // Cancel is shown only when the target progress equals the hint index, e.g.
                // targetProgress 3 with hintIndex 3 shows it and 2 with 3 hides it; the preview is
                // refreshed in either case.
                if (progressController.targetProgress == progressController.hintIndex) {
                    progressController.cancelVisible = true
                } else {
                    progressController.cancelVisible = false
                }
                PanelState.refreshPreview()
                return
            }
            5 -> {
                val softBranoViaConfig = this.target as SoftBranoViaConfig
                val dataList = softBranoViaConfig.dataList
                // Without a data list nothing is requested; otherwise the models are fetched and
                // delivered to a ListResultHandler bound to that list.
                if (dataList != null) {
                    TuneFilterParamsLoader.instance.getModels(ListResultHandler(dataList, 7))
                    return
                }
                return
            }
            6 -> {
                (this.target as EnhanceUploadState).activate()
                return
            }
            7 -> {
                val view = this.target as EnhancePreviewView
                // The update and refresh happen under the view's lock and only while a renderer
                // exists, so the state is pushed and rendered as one step.
                synchronized(view.lock) {
                    if (view.renderer != null) {
                        view.surfaceHolderCallbacks.update(view.state.transformModel, view.state.initialScale, view.state.getSourceId(), view.state.getTaskId())
                        Log.e("EnhancePreviewView", "requestRender: enhance state.getRealSeparate()${view.state.initialScale}")
                        Log.e("EnhancePreviewView", "requestRender: enhance state.getOriImagePath()${view.state.getSourceId()}")
                        Log.e("EnhancePreviewView", "requestRender: enhance state.getResultImagePath()${view.state.getTaskId()}")
                        view.renderer.refresh()
                    }
                }
                return
            }
            8 -> {
                val uspGroupConfig = this.target as UspGroupConfig
                uspGroupConfig.filterUnavailableUsp()
                return
            }
            9 -> {
                (this.target as DepthAnalysisController).scheduleTipRotation()
                return
            }
            10 -> {
                val binding = this.target as LayoutHomeFunctionPanelBinding
                // The container is moved down by its own height before it is made visible, so it
                // starts fully below its resting place; e.g. a height of 300 gives translationY
                // 300. The 0 to 1 animator over 200 ms gets that height so its listener can slide
                // the panel back up.
                val height = binding.clContainer.height.toFloat();
                binding.clContainer.translationY = height;
                binding.root.visibility = View.VISIBLE;
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = 200;
                    addUpdateListener(PanelSlideAnimatorListener(binding, height));
                    start();
                }
                return
            }
            11 -> {
                val elvoLiaBottomMenuFragment = this.target as ElvoLiaBottomMenuFragment
                val viewModel = elvoLiaBottomMenuFragment.getViewModel()
                // Passes the current panel height to the view model as the bottom edge of the
                // preview.
                viewModel.handlePreviewAction(PreviewAction.SetPreviewBottomAction(elvoLiaBottomMenuFragment.getPanelHeight()))
                return
            }
            12 -> {
                val elvoLiaPageContext = this.target as ElvoLiaPageContext
                elvoLiaPageContext.startEnhance(false)
                return
            }
            13 -> {
                (this.target as PurchasePageContext).state.coupon.setValue(null)
                return
            }
            14 -> {
                val couponDialogState = this.target as CouponDialogState
                // Only a coupon dialog shown from the coupon tip page pops the navigator back to
                // the settings page; from any other page this does nothing.
                if (couponDialogState.pageContext is CouponTipPageContext) {
                    PageNavigator.Holder.instance.popUntil(SettingPageContext::class.java)
                    return
                }
                return
            }
            16 -> {
                SplashPageContext.routeFromFirstSplash(this.target as SplashPageContext)
                return
            }
            17 -> {
                val guideView = this.target as UserInfoProtectionGuideView
                val value = guideView.state
                // The web detail page opens only while the guide state exists and awaits
                // confirmation, and only if the page manager does not already hold one, so
                // repeated runs do not stack duplicate pages.
                if (value != null && value.awaitingConfirm) {
                    val pageManager = value.context.pageManager
                    if (!pageManager.hasPage(WebDetailPageContext::class.java)) {
                        WebDetailPageContext(pageManager, 0).showThisPage()
                        return
                    }
                    return
                }
                return
            }
            18 -> {
                val viewHolder = this.target as ItemViewHolder
                // Hides the loading, play and thumbnail views of this tutorial item together.
                viewHolder.binding.ivLoading.setVisibility(View.GONE)
                viewHolder.binding.ivPlay.setVisibility(View.GONE)
                viewHolder.binding.ivThumbnail.setVisibility(View.GONE)
                return
            }
            20 -> {
                val depthServerTask = this.target as DepthServerTask
                // Must run on the main thread; the listener registered for this task's id is told
                // of the change, and a task with no listener is ignored.
                ThreadUtil.assertMainThread()
                val taskListener = DepthServerManager.listeners.get(depthServerTask.id)
                if (taskListener != null) {
                    taskListener.onTaskChanged(depthServerTask)
                }
                return
            }
            21 -> {
                val cache = this.target as FrameResCache
                // A failed load leaves this block and posts the failure task below.
                run load@{
                    try {
                        // There are three outcomes: success posts TuneEditTask with id 13; an
                        // Exception is logged and leads to TuneHdActionRunnable with id 17 after
                        // the block; any other Throwable posts RunnableDispatcher with id 22 and
                        // is rethrown.
                        try {
                            val parseArray = JsonUtils.fromJsonList(CommonUtils.readAssetText("module_frame/ccd_frame_res.json"), CcdFrameResInfo::class.java) as List<CcdFrameResInfo>
                            // Every parsed entry is appended to the queue in file order and also
                            // stored in the cache under its id.
                            cache.queue.addAll(parseArray)
                            val it = parseArray.iterator();
                            while (it.hasNext()) {
                                val ccdFrameResInfo = it.next()
                                cache.cache.put(ccdFrameResInfo.id, ccdFrameResInfo)
                            }
                        } catch (e: Exception) {
                            Log.e("CcdFrameResInfoManager", "loadAsync: ", e)
                            return@load
                        }
                    } catch (e: Throwable) {
                        MainThread.handler.post(RunnableDispatcher(cache, 22))
                        throw e
                    }
                    MainThread.handler.post(TuneEditTask(cache, 13))
                    return
                }
                MainThread.handler.post(TuneHdActionRunnable(cache, 17))
                return
            }
            22 -> {
                (this.target as FilterConfigCache).loading = false
                return
            }
            else -> {
                // Runs as a long-lived loop on the calling thread until the preloader's running
                // flag turns false, keeping a buffer of up to seven loaded bitmaps.
                val bitmapPreloader = this.target as BitmapPreloader
                var bitmaps = bitmapPreloader.bitmaps
                while (true) {
                    // The flag and the map are read again on each pass, so a stop or a replaced
                    // map is acted on in the next iteration.
                    val running = bitmapPreloader.running
                    bitmaps = bitmapPreloader.bitmaps
                    if (!running) {
                        break
                    }
                    // A stop request empties the buffer and is consumed by resetting the flag, so
                    // loading resumes from the current nextIndex.
                    if (bitmapPreloader.stopped) {
                        bitmaps.clear()
                        bitmapPreloader.stopped = false
                    }
                    // Wait while the buffer of seven bitmaps is full.
                    if (bitmaps.size == 7) {
                        try {
                            Thread.sleep(5)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                        continue
                    }
                    // While loading is false the buffer is filled to seven in one pass and the
                    // flag is set; after that, one bitmap is loaded per pass.
                    val loading = bitmapPreloader.loading
                    val count = bitmapPreloader.count
                    if (!loading) {
                        while (bitmaps.size < 7) {
                            bitmapPreloader.loadNext()
                            // nextIndex wraps modulo count, e.g. with count 10 an index of 10
                            // becomes 0, so loading cycles through the sequence.
                            bitmapPreloader.nextIndex %= count
                        }
                        bitmapPreloader.loading = true
                    } else {
                        bitmapPreloader.loadNext()
                    }
                    bitmapPreloader.nextIndex %= count
                }
                // After the loop ends, every bitmap left in the map that is non-null and not yet
                // recycled is recycled; the map itself is not cleared.
                if (bitmaps.size > 0) {
                    for (entry in bitmaps.entries) {
                        val value = entry.value
                        if (value != null && !value.isRecycled) {
                            entry.value.recycle()
                        }
                    }
                }
                return
            }
        }
    }
}
