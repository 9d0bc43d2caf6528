/*
 * Runs one deferred action, chosen by an integer code, on a loosely typed target, so one Runnable
 * class can be posted for many unrelated screens. run() casts target to the type the chosen branch
 * expects, so a kind paired with the wrong target type fails with ClassCastException when the
 * runnable executes, not when it is built. Many branches adjust views, bindings or adapters. Kinds
 * 16, 19 and 25 write, delete or read files, and kind 25 posts its parsed result back to the main
 * thread. Any kind that no branch lists goes to the final branch, which filters aperture shape
 * configs.
 */
package app.dispatch5

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alibaba.fastjson.JSON
import com.fasterxml.jackson.core.JsonProcessingException
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.CameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController as QuickGuideController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.PromotionDialogController
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.model.CameraSettingModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateCallback
import com.weltetec.depthEditor.app.page.coupon.CouponActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.portrait.bean.PortraitParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion
import app.func.Utils2
import app.context.AppInfo
import app.context.AssetHelper
import ralrilio.RalriLioClickHandler
import app.task4.MediaExporter
import app.pagecontrol.FeedbackState
import app.dispatch3.FilterPanelController
import app.task.FlagHolder
import app.edit.panel.FrameEditController
import frame.menu.FrameMenuPage
import frame.menu.FrameMenuView
import app.edit.frame.BaseFrameEditState
import com.weltetec.depthEditor.app.App
import app.camera.guide.CameraGuideController
import app.preview3.PreviewController
import app.recycler.RecyclerScroller
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader
import app.selftimer.ContinuousShootController
import util2.FileUtils2
import util2.JsonUtils
import util.MessageHelper
import app.context.ThreadUtil
import app.toast.ToastUtils
import app.event.EventCenter
import util.ArgTask
import util.CommonUtils
import app.dispatch6.DispatchRunnable3
import app.listeners3.WatermarkSettingsView
import app.dispatch7.ReleaseTask
import app.page.panel.PanelState
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class DispatchRunnable2(val target: Any?, val kind: Int) : Runnable {
    /**
     * Each branch reads target's fields at execution time, so it acts on the state the target has
     * when the runnable runs, not when it was created.
     */
    override fun run() {
        when (kind) {
            // Kinds 0 and 1 behave identically.
            0 -> (target as ReleaseTask).perform()
            1 -> (target as ReleaseTask).perform()
            2 -> (target as FlagHolder).update()
            // Only this kind accepts a null target; the safe call then does nothing.
            3 -> (target as Runnable?)?.run()
            4 -> (target as DepthAnalysisLoader).applyResult()
            // The enhance page (CacheFillTask 6, its one creator) redraws its view: notifyViewChanged is its refresh.
            5 -> ((target as FeedbackState).pageContext as BaseImageEnhancePageContext).notifyViewChanged()
            6 -> (target as CameraGuideController).runForwardAnimation()
            7 -> (target as ContinuousShootController).loadSettings()
            8 -> RecyclerScroller.bind((target as FilterPanelController).binding.rvLut)
            9 -> (target as TuneFilterParamsLoader).requestLoad(null)
            10 -> (target as CameraBottomMenuFragment).binding.tvShootCount.visibility = View.GONE
            11 -> (target as CameraAreaFragment2).dispatchContainerBounds()
            12 -> {
                val controller = target as ColorPanelController
                val layoutManager = controller.layoutManager
                // Without a layout manager the visible range is unknown, so the mask update is
                // skipped. Otherwise the controller gets the style count and the visible range;
                // with 10 styles and positions 0 to 4 visible it receives (10, 0, 4). Both
                // positions are -1 when nothing is laid out.
                if (layoutManager != null) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    controller.updateMaskVisibility(controller.state.styleList.size, first, last)
                }
            }
            // The empty trailing lambda is the completion callback, so nothing runs after the
            // slide ends.
            13 -> (target as NewYearPromotionDialog).animateSlide(false) { }
            14 -> (target as QuickGuideController).animateBack()
            15 -> {
                val controller = target as PromotionDialogController
                val binding = controller.binding
                // The countdown text is refreshed only while both the binding and the timer exist,
                // so a tick arriving after teardown changes nothing.
                if (binding != null && controller.timer != null) {
                    binding.tvTimeLeft.text = SpringFestivalPromotion.getCountdownText()
                }
            }
            16 -> {
                val manager = target as CameraSettingManager
                try {
                    // Settings are saved as JSON at config/camera/camera_setting.json under the
                    // app's private files directory. Only JsonProcessingException is caught here,
                    // and other exceptions leave run().
                    val path = CommonUtils.appContext.filesDir.toString() + File.separator + "config/camera/camera_setting.json"
                    val settings: CameraSettingModel = manager.settingModel
                    CommonUtils.writeStringToFile(path, JsonUtils.mapper.writeValueAsString(settings))
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }
            }
            18 -> {
                val presenter = target as CameraAlbumPreviewPresenter
                // currentIndex must be below the list size and not negative; an out-of-range index
                // leaves everything unchanged.
                if (presenter.currentIndex < presenter.mediaList.size) {
                    val index = presenter.currentIndex
                    if (index >= 0) {
                        val bean: CameraMediaBean = presenter.mediaList[index]
                        // The media is deleted through the manager first, then removed from the
                        // portfolio page list, the presenter's holders and the presenter list, and
                        // event 5 is dispatched last so listeners see the already updated lists.
                        CameraMediaManager.getInstance().deleteMedia(bean)
                        val pageContext = presenter.pageContext as PortfolioPageContext
                        pageContext.mediaList.remove(bean)
                        val holders = presenter.resourceMap
                        // Only the holder at the current index gets release(); clear() then
                        // empties the whole map.
                        holders[presenter.currentIndex]?.release()
                        holders.clear()
                        presenter.mediaList.remove(bean)
                        val event = Event(5)
                        // The extra value is a bare Any(), so the deletion is signalled by the key
                        // alone.
                        event.putExtraInfo(pageContext.deleteItemEventKey, Any())
                        pageContext.dispatchEvent(event)
                    }
                }
            }
            19 -> {
                val exporter = target as MediaExporter
                val dir = File(exporter.cacheDir)
                // Only the directory's entries are deleted, each recursively, and the directory
                // itself stays. A missing path, a plain file or a null listFiles() result, which
                // Java returns on an I/O error, makes this a no-op.
                if (dir.exists() && dir.isDirectory) {
                    val files = dir.listFiles()
                    if (files != null) {
                        for (file in files) {
                            FileUtils2.deleteRecursive(file)
                        }
                    }
                }
            }
            20 -> {
                val controller = target as PreviewController
                val callback = controller.callback
                // When no callback is registered, the result is dropped.
                if (callback != null) {
                    callback.onResult(controller.result)
                }
            }
            21 -> {
                val settingsView = target as WatermarkSettingsView
                val binding = settingsView.binding
                if (binding != null) {
                    val state = settingsView.state
                    val width = binding.previewContainer.width
                    val height = binding.previewContainer.height
                    // State changes only when the measured container size differs from the stored
                    // one. Stored 0x0 and measured 1080x720 update once and dispatch one event; a
                    // second run at 1080x720 does nothing.
                    if (state.previewWidth != width || state.previewHeight != height) {
                        state.previewWidth = width
                        state.previewHeight = height
                        state.updatePreviewSize()
                        state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                }
            }
            22 -> {
                val activity = target as CouponActivity
                val position = activity.couponIndex
                // -1 means no coupon is marked, so nothing is rebound. Otherwise only that adapter
                // row is rebound, and a null adapter skips it.
                if (position != -1) {
                    activity.adapter?.notifyItemChanged(position)
                }
            }
            23 -> {
                val handler = target as RalriLioClickHandler
                val state = handler.state
                // Requires a non-null binding, or !! throws NullPointerException. It uses the same
                // size-change check as kind 21 but reports the change through postEvent.
                val width = handler.binding!!.root.width
                val height = handler.binding!!.root.height
                if (state.imageWidth != width || state.imageHeight != height) {
                    state.imageWidth = width
                    state.imageHeight = height
                    state.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            24 -> {
                val menuView = target as FrameMenuView
                if (menuView.binding != null) {
                    val state = menuView.page as FrameMenuPage?
                    if (state != null) {
                        val layoutManager = menuView.frameLayoutManager
                        // hasPendingUpdate works once: every run clears it, and a run that finds
                        // it set skips the group sync.
                        val skip = state.hasPendingUpdate
                        state.hasPendingUpdate = false
                        if (!skip) {
                            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                            // center is the midpoint of the fully visible range; items 3 to 8 give
                            // (3 + 8) / 2 = 5. When nothing is fully visible, both positions are
                            // -1, center is -1 and selectGroup receives null.
                            val center = (layoutManager.findLastCompletelyVisibleItemPosition() + first) / 2
                            var groupId: String? = null
                            if (center >= 0) {
                                // A null bean also leaves groupId null, which is passed on as is.
                                val bean: FrameListItemBean? = state.frameItems.getItemAt(center)
                                if (bean != null) {
                                    groupId = bean.groupId
                                }
                            }
                            state.selectGroup(groupId)
                        }
                    }
                }
            }
            25 -> {
                val manager = target as EventCenter
                // Loading happens only while the manager is not yet loaded. The local copy in the
                // files directory is preferred, and the bundled asset at the same relative path is
                // used when that file is absent or empty.
                if (!manager.loaded) {
                    val builder = StringBuilder()
                    val path = MessageHelper.appendBoth(
                        builder.append(App.context.filesDir),
                        File.separator,
                        "config/page_edit_portrait_params_list_config.json"
                    )
                    var content: String? = null
                    try {
                        if (File(path).exists()) {
                            content = FileUtils2.readFile(path)
                        }
                        // Fall back to the bundled asset when no local copy exists
                        if (TextUtils.isEmpty(content)) {
                            val stream: InputStream = AssetHelper.INSTANCE.open("config/page_edit_portrait_params_list_config.json")
                            content = FileUtils2.readStream(stream)
                            stream.close()
                        }
                        val map = HashMap<Any?, Any?>()
                        // fastjson parses the text into PortraitParamsListItemInfo items, and
                        // RateCallback fills map from each item before both are handed to the main
                        // thread.
                        val list = JSON.parseArray(content, PortraitParamsListItemInfo::class.java)
                        Utils2.forEach(list, RateCallback(map, 2))
                        // The list and map are applied on the main thread, so the manager's data
                        // is not touched from this thread.
                        ThreadUtil.postOnMain(ArgTask(manager, 2, list, map))
                    } catch (e: Exception) {
                        Log.e("TuneParamsManager", "loadLocalDataSync: ", e)
                        // Any failure, such as a missing asset or malformed JSON, is logged, and a
                        // DispatchRunnable3 of kind 25 is posted to the main thread in place of
                        // the result.
                        ThreadUtil.postOnMain(DispatchRunnable3(manager, 25))
                    }
                }
            }
            26 -> {
                val controller = target as PresetPanelController
                // The same preset reset as MultiActionRunnable kind 21: the page redraws, and the preset menu (this
                // controller's panel, bottomMenu.presetMenuModel) closes as its own hide does.
                PanelState.refreshPreview()
                ToastUtils.show(2131889547)
                controller.hide()
            }
            27 -> (target as FrameEditController).refresh()
            28 -> {
                val state = target as BaseFrameEditState
                // Both lists are refreshed first, then exactly one of the color or texture scroll flags is
                // set.
                state.refreshLists()
                // isColorStr decides from styleKey whether the current style is a color, and
                // anything else is treated as a texture.
                if (FrameModelHelper.isColorStr(state.styleKey)) {
                    state.scrollColorPending = true
                } else {
                    state.scrollTexturePending = true
                }
                // The preview refresh runs last, after the lists and the scroll flag are updated.
                PanelState.refreshPreview()
            }
            else -> {
                // This branch handles every kind not listed above. The target must be a
                // ConfigLoader of aperture shape configs with a non-null dataList, or !! throws.
                @Suppress("UNCHECKED_CAST")
                val loader = target as ConfigLoader<_1stLMenuApertureRvItemShapeConfig>
                val configs = loader.dataList!!
                // Drop shapes that need a newer app version
                val removed = ArrayList<_1stLMenuApertureRvItemShapeConfig>()
                // Matches are collected first and removed afterwards, because removing inside the
                // for loop would make a standard list iterator throw
                // ConcurrentModificationException. A config with version code 120 is dropped when
                // the app's code is 119, and kept when the app's code is 120 or higher.
                for (config in configs) {
                    if (config.getVersionControlCode() > AppInfo.getVersionCode()) {
                        removed.add(config)
                    }
                }
                configs.removeAll(removed)
            }
        }
    }
}
