/*
 * Gathers many small jobs from several screens behind one Runnable. The constructor pairs a target
 * object with a numeric task type, and run dispatches on that number. Cases 1 and 3 load a JSON
 * tab config, preferring a copy under the app's files directory and falling back to the bundled
 * asset. They then post the parsed list and a map keyed by parameter to the main thread. The other
 * cases advance banners, refresh countdown text, re-dispatch EVENT_PAGE_STATE_UPD, open the result
 * page, or filter or pass on loaded config lists.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.App
import androidx.viewbinding.ViewBinding
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.app.page.Event
import app.purchase.PurchaseEventHandler
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDispersion._2ndLMenuTuneDispersionParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneVignette._2ndLMenuTuneVignetteParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewHolder
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopOverlay
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.renvovo.introduce.BaseEnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.home.HomeBannerTimerTask
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpCallBack
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioActivity
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.result.ResultPageContext
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.databinding.PagePurchaseLabourDayDialogBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import consumers.MapConsumer
import app.page.overlay.SkyModelLoadingAnimator
import util2.FileUtils2
import filterlib.FilterListConfig
import guide.GuideDialog
import app.purchase.LabourDayDialog
import app.autosave.AutoSaveScheduler
import app.dispatch5.DispatchRunnable
import app.camera.presetfilter.FilterListCallback
import app.beauty.presets.TuneFilterParamsLoader
import app.beauty.presets.LensListInfoConfig
import presets.LoaderRunnable
import app.beauty.presets.TuneDispersionParamsLoader
import app.beauty.presets.TuneVignetteConfigRepository
import home.CouponCountdown
import app.home.summerfestival.SummerFestivalHomePage
import lanvavo.LanvaVoCanvasHolder
import app.page.panel.PanelState
import app.edit.hsvMenu.BaseHsvMenu
import app.context.AppInfo
import app.media4.AssetLoader
import saveflow.SaveHelper
import app.page.export.ExportUsageTracker
import app.dispatch3.TaskRunnable2
import app.dispatch3.TaskRunnable
import util.MainThread
import app.toast.ToastUtils
import util.MessageHelper
import java.io.File

/**
 * Runs one of many small jobs chosen by taskType. The expected type of target depends on taskType,
 * and a mismatch throws ClassCastException at the cast. Any value not listed, including negatives
 * and 30 or above, falls through to the GuideDialog branch.
 */
class SelneTroTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val taskType: Int
) : Runnable {
    override fun run() {
        // Values 6, 18, 23 and 28 have no case of their own, so they also reach the GuideDialog
        // branch and need a GuideDialog target.
        when (taskType) {
            // Case 0 reapplies the LanvaVo state without setting forceRefresh, unlike
            // SelneTroRefreshRunnable and SelneTroResetRunnable.
            0 -> (target as SelneTroPage).applyLanvaVo()
            1 -> {
                val loader = target as TuneDispersionParamsLoader
                // Once loaded is set, the task does nothing, so later posts do not reread the
                // config.
                if (!loader.loaded) {
                    val path = MessageHelper.appendBoth(
                        StringBuilder().append(App.context.filesDir),
                        File.separator,
                        "config/second_level_menu_tune_dispersion_params_tab_list_config.json"
                    )
                    // text starts as null, so a missing file sends control straight to the asset
                    // read.
                    var text: String? = null
                    // Any exception from reading, parsing or iterating lands in the catch, which
                    // posts LoaderRunnable with code 0 instead of the result.
                    try {
                        // The files-directory copy is used when it exists and is non-empty. An
                        // empty or missing copy falls back to the asset at the same relative path.
                        if (File(path).exists()) {
                            text = FileUtils2.readText(path)
                        }
                        if (TextUtils.isEmpty(text)) {
                            val stream = AssetLoader.INSTANCE.openStream("config/second_level_menu_tune_dispersion_params_tab_list_config.json")
                            text = FileUtils2.readStream(stream)
                            stream.close()
                        }
                        val map = HashMap<Any?, Any?>()
                        // Items are parsed as the dispersion model class but read through the base
                        // tab config type to get paramKey.
                        val list = JSON.parseArray(text, _2ndLMenuTuneDispersionParamsTabConfigModel::class.java)
                        // If two models share a paramKey, the map keeps the later one, while the
                        // list keeps both.
                        for (model: _2ndLMenuTuneBaseParamsTabConfigModel in list) {
                            map[model.paramKey] = model
                        }
                        // The result goes to the main thread as TaskRunnable2 code 3 with the map
                        // before the list. Case 3 passes them in the opposite order to
                        // TaskRunnable code 1.
                        MainThread.post(TaskRunnable2(loader, 3, map, list))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MainThread.post(LoaderRunnable(loader, 0))
                    }
                }
            }
            2 -> {
                // Both lens lists (LensListInfoConfig and LensListConfig) post-process their load here.
                @Suppress("UNCHECKED_CAST")
                val config = target as com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader<LensListItemInfo>
                val configList = config.dataList
                if (configList != null) {
                    // Drop lens entries that need a newer app version
                    val list = ArrayList<LensListItemInfo>()
                    for (info in configList as List<LensListItemInfo>) {
                        // Example: with an app version code of 100, an entry with
                        // versionControlCode 101 is removed and one with 100 stays.
                        if (info.getVersionControlCode() > AppInfo.getVersionCode()) {
                            list.add(info)
                        }
                    }
                    // Matches are collected first and removed after the loop, because removing
                    // from configList while iterating it would throw
                    // ConcurrentModificationException.
                    configList.removeAll(list)
                }
            }
            3 -> {
                val repository = target as TuneVignetteConfigRepository
                // Same load pattern as taskType 1. Here the map is filled through MapConsumer, and
                // a failure posts DispatchRunnable with code 25.
                if (!repository.loaded) {
                    val path = MessageHelper.appendBoth(
                        StringBuilder().append(App.context.filesDir),
                        File.separator,
                        "config/second_level_menu_tune_vignette_params_tab_list_config.json"
                    )
                    var text: String? = null
                    try {
                        if (File(path).exists()) {
                            text = FileUtils2.readText(path)
                        }
                        if (TextUtils.isEmpty(text)) {
                            val stream = AssetLoader.INSTANCE.openStream("config/second_level_menu_tune_vignette_params_tab_list_config.json")
                            text = FileUtils2.readStream(stream)
                            stream.close()
                        }
                        val map = HashMap<Any?, Any?>()
                        val list = JSON.parseArray(text, _2ndLMenuTuneVignetteParamsTabConfigModel::class.java)
                        list.forEach(MapConsumer(map, 2))
                        MainThread.post(TaskRunnable(repository, 1, list, map))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MainThread.post(DispatchRunnable(repository, 25))
                    }
                }
            }
            // Case 4 ignores target, so any value, even null, works here.
            4 -> PanelState.refreshPreview()
            5 -> {
                (target as BaseHsvMenu).applyColor()
                PanelState.refreshPreview()
            }
            // The redo of closing the one-click preset refreshes the panels as its undo does.
            7 -> (target as OneClickPresetController).resetAndExit()
            8 -> (target as GestureViewHolder<*>).updateFocusRect()
            9 -> {
                val helper = target as SaveHelper
                // Case 9 opens the result page straight from the edit page's manager and project
                // file. Case 10 does the same after dismissing its tracker.
                val context: BaseEditPageContext = helper.pageContext
                ResultPageContext(context.pageManager, context.prjFileModel).showThisPage()
            }
            10 -> {
                val helper = target as ExportUsageTracker
                helper.dismiss()
                val context: BaseEditPageContext = helper.pageContext
                ResultPageContext(context.pageManager, context.prjFileModel).showThisPage()
            }
            11 -> {
                val config = target as FilterListConfig
                val configList = config.dataList
                if (configList != null) {
                    // The intro list is ordered by the filter params list once the loader has it,
                    // as the other lens config loads do.
                    TuneFilterParamsLoader.instance.getModels(FilterListCallback(configList, 5))
                }
            }
            12 -> {
                val view = target as FilterShopOverlay
                val binding = view.binding
                // The safe calls skip the scroll when the binding or its layout manager is
                // missing. A layout manager of another type throws at the cast below.
                val layoutManager: RecyclerView.LayoutManager? = binding?.rvFilterGroupTag?.layoutManager
                val manager = layoutManager as CenterLayoutManager?
                if (manager != null) {
                    val recyclerView: View = view.binding!!.rvFilterGroupTag
                    val position = view.state.selectedTag
                    try {
                        val scroller: RecyclerView.SmoothScroller = manager.CenterSmoothScroller(recyclerView.context)
                        // RecyclerView needs the target position set before startSmoothScroll. An
                        // unset or -1 position makes it throw, and the catch logs the error under
                        // CenterLayout and drops it.
                        scroller.targetPosition = position
                        manager.startSmoothScroll(scroller)
                    } catch (e: Exception) {
                        Log.e("CenterLayout", "", e)
                    }
                }
            }
            13 -> (target as SkyModelLoadingAnimator).tick()
            14 -> (target as BaseImageEnhancePageContext).startNewTask()
            15 -> {
                val context = target as ImageEnhancePageContext
                // isProcessing is set to false before the event is dispatched, so any handler that
                // reads it during the event sees false.
                context.isProcessing = false
                context.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            16 -> {
                val context = target as BaseEnhanceIntroducePageContext
                if (!context.finished) {
                    context.dispatchEvent(BaseEnhanceIntroducePageContext.switchVideoEvent)
                }
            }
            17 -> {
                val activity: BaseNewHomeActivity = (target as HomeBannerTimerTask).activity
                // The banner id at currentItem decides whether this tick holds the current banner
                // or advances.
                val currentItem = activity.binding.vpBanner.currentItem
                // Hold the "Summer Color" banner for one extra tick
                if (NewHomePageContext.isSummerPromotionPeriod()
                    && TextUtils.equals(activity.pageContext.bannerList.get(currentItem).id, "Summer Color")
                    && !activity.skipNextScroll
                ) {
                    activity.skipNextScroll = true
                } else {
                    // Every tick that advances clears the flag, so the next Summer Color banner
                    // that is reached is held again.
                    activity.skipNextScroll = false
                    // Example: with 4 banners and currentItem 3, next is 4, which is not below the
                    // count, so the pager stays on the last banner and does not wrap to 0.
                    val next = currentItem + 1
                    if (next < activity.binding.vpBanner.adapter!!.count) {
                        activity.binding.vpBanner.setCurrentItem(next, true)
                    }
                }
            }
            19 -> {
                val dialog = target as CouponCountdown
                // Cases 19 and 21 only re-dispatch EVENT_PAGE_STATE_UPD on the page context, so
                // any visible change comes from that event's handlers.
                dialog.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            20 -> (target as NewYearPromotionDialog<*>).refreshTimeLeft()
            21 -> {
                val dialog = target as SummerFestivalHomePage
                dialog.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            // The target is called as an untyped one-argument function with a new
            // ElvoLiaJumpCallBack built from null. Its return value is dropped.
            22 -> (target as (Any?) -> Any?).invoke(ElvoLiaJumpCallBack(null))
            24 -> (target as ElvoLiaPageContext).scheduleProgressTick()
            25 -> {
                val context = target as PortfolioPageContext
                // Each guard reads getActivity() again. The toolbar hide, toast and event run only
                // when the activity is present, not finishing and not destroyed.
                if (context.getActivity() != null) {
                    val activity = context.getActivity()!!
                    if (!activity.isFinishing) {
                        val currentActivity = context.getActivity()!!
                        if (!currentActivity.isDestroyed) {
                            context.toolbarState.hide()
                            ToastUtils.show(2131890538)
                            context.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                        }
                    }
                }
            }
            26 -> {
                val dialog = target as LabourDayDialog
                val binding = dialog.binding as ViewBinding?
                if (binding != null && (dialog.state as PurchaseEventHandler?) != null) {
                    (binding as PagePurchaseLabourDayDialogBinding).tvTimeLeft.text =
                        PromotionConfig.getPromotionCountdown()
                }
            }
            27 -> {
                val view = target as LanvaVoCanvasHolder
                val state = view.state
                // ownerPanel must be non-null here, or the assertion throws.
                val width = view.ownerPanel!!.width
                val height = view.ownerPanel!!.height
                // The event is posted only when the panel size differs from the stored canvas
                // size (width in lastPointerCount, height in lastActionCount), so an unchanged
                // size triggers no update.
                if (state.lastActionCount != height || state.lastPointerCount != width) {
                    // Example: with a stored size of 1080 by 1920 and a panel now 1080 by 1600,
                    // the heights differ, so both fields are updated and one event is posted.
                    state.lastPointerCount = width
                    state.lastActionCount = height
                    state.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            // The save retry posted by schedule() when the frame interval has not passed yet.
            29 -> (target as AutoSaveScheduler).schedule()
            else -> {
                // The page event is dispatched before onFinish runs, and a null onFinish is
                // skipped.
                val dialog = target as GuideDialog
                dialog.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                dialog.onFinish?.run()
            }
        }
    }
}
