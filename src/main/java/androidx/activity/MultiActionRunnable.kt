/*
 * Executes one of many unrelated single-step UI and persistence tasks, picked by the selector a,
 * with b as the only payload. run() casts b to the type its branch expects. The persistence
 * branches serialize a model with JsonUtils.mapper and write it under the app's files directory.
 * The flare branch loads a JSON config and hands the built lookups to a main-thread task, and the
 * rest refresh views, clear flags or invoke callbacks. Selector 5 is the failure report that
 * SelectionTaskRunnable posts for its notice-board request, and any selector paired with a payload
 * of another type fails with ClassCastException.
 */
package androidx.activity

import album.ConfigTaskRunnable
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import depth.util.DepthUtils
import app.bitmap.BitmapUtil
import com.fasterxml.jackson.core.JsonProcessingException
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.IndexMapTask
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.CameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view.BubbleView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHDPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.HsvPickerMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.databinding.FragmentCameraBottomMenuBinding
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraAmbientGuideBinding
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuHsvPickerViewBinding
import app.dispatch6.DispatchRunnable3
import app.dispatch6.DispatchRunnable6
import app.dispatch6.CommonUtils
import app.dispatch6.DispatchRunnable
import app.dispatch6.TaskRunnable5
import executor.factory.ShootOperationExecutor
import app.config.coupon.CouponManager
import util.MainThread
import pageedit.BaseEditPage
import app.bokeh.FlareConfigRepository
import app.edit.frame.BaseFrameEditState
import app.edit.frame.FrameEditPanel
import java.io.File
import java.io.IOException
import app.func.Utils2
import overlay.OverlayNotifier
import app.page.panel.PanelState
import refresh.ViewRefresher
import app.toast.ToastUtils
import app.beauty.presets.TuneFlashParamsLoader
import util2.FileUtils2
import util2.JsonUtils
import viewer.ViewerController
import app.watermark13.WatermarkPrompt

/**
 * b is the sole payload and a the branch selector; both are fixed at construction.
 */
class MultiActionRunnable(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (a) {
            5 -> {
                // Reports an empty result: null as the first argument and false as the flag.
                val callback = b as Function2<Any?, Boolean, Unit>
                callback.invoke(null, false)
            }
            6 -> {
                val notifier = b as OverlayNotifier
                val event = Event.EventPresets.SCALE
                // Sends the fixed SCALE preset event through the notifier's page context rather
                // than handling it here.
                notifier.pageContext.dispatchEvent(event)
            }
            7 -> {
                // The nullable cast makes a null payload a no-op instead of a failure.
                val runnable = b as Runnable?
                runnable?.run()
            }
            8 -> {
                val refresher = b as ViewRefresher
                refresher.refresh()
            }
            9 -> {
                val manager = b as ShootOperationExecutor
                try {
                    // Resolves to <filesDir>/config/camera/continuous_shoot_operation.json;
                    // File.separator joins only the first segment, and the rest use forward
                    // slashes.
                    val path = "${App.context.filesDir}${File.separator}config/camera/continuous_shoot_operation.json"
                    val model = manager.model
                    // Only JsonProcessingException is caught, so any other exception from the
                    // write propagates out of run().
                    CommonUtils.writeStringAtomically(path, JsonUtils.mapper.writeValueAsString(model))
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }
            }
            11 -> {
                val fragment = b as CameraBottomMenuFragment
                val binding: FragmentCameraBottomMenuBinding = fragment.binding
                binding.tvAlbumName.setText(App.context.getString(2131888852))
                // The recording flag is cleared before the remind-time and album-name updates run.
                fragment.recording = false
                fragment.updateRemindTime()
                fragment.updateAlbumName()
            }
            12 -> {
                val guideBinding = b as LayoutPortraitCameraAmbientGuideBinding
                // The radius passed is half the target view's width, e.g. a width of 96 gives 48.
                guideBinding.hlPure.setRound(guideBinding.vPure.width / 2.0f)
                // The target rectangle copies vPure's left, top, right and bottom, which are in
                // its parent's coordinates.
                guideBinding.hlPure.setTargetRect(
                    RectF(
                        guideBinding.vPure.left.toFloat(), guideBinding.vPure.top.toFloat(),
                        guideBinding.vPure.right.toFloat(), guideBinding.vPure.bottom.toFloat()
                    )
                )
                // Requests a redraw so the new radius and rectangle are shown.
                guideBinding.hlPure.invalidate()
            }
            13 -> {
                val controller = b as CameraGuideController
                controller.goForward()
            }
            14 -> {
                val controller = b as ViewerController
                controller.update()
            }
            15 -> {
                val presenter = b as CameraAlbumPreviewPresenter
                // Both edit flags are cleared first, so they are already false when
                // postDefaultEvent runs.
                presenter.editStarted = false
                presenter.editRequested = false
                presenter.postDefaultEvent()
            }
            16 -> {
                val callback = b as Function1<Boolean, Unit>
                // Reports false to the one-argument callback.
                callback.invoke(false)
            }
            17 -> FileUtils2.handlePath(b as String)
            18 -> {
                val couponManager = b as CouponManager
                try {
                    val path = "${App.context.filesDir}${File.separator}config/coupon/coupon.json"
                    val coupons = couponManager.coupons
                    // Unlike selectors 9 and 26, FileUtils2.writeString takes the content first
                    // and the path second; every Exception is caught.
                    FileUtils2.writeString(JsonUtils.mapper.writeValueAsString(coupons), path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            19 -> (b as BaseEditPageContext).prepare()
            20 -> {
                val repository = b as FlareConfigRepository
                // A repository already marked ready is left untouched; otherwise the config is
                // loaded again.
                if (!repository.ready) {
                    try {
                        // Loads low_level_bokeh_flare_list_info_config.json from the config/
                        // folder as a list of EvlaVelFlareConfig.
                        val list = DepthUtils.loadJsonList(
                            EvlaVelFlareConfig::class.java,
                            "low_level_bokeh_flare_list_info_config.json", "config/"
                        )
                        // Keys each config by id; for duplicate ids, HashMap.put keeps the later
                        // entry.
                        val map = HashMap<Any?, Any?>()
                        for (config in list) {
                            map.put(config.id, config)
                        }
                        val indexMap = HashMap<Any?, Any?>()
                        // indexMap and the list go to IndexMapTask, which Utils2.repeat drives
                        // with the list size as its count; an empty list gives a count of 0.
                        Utils2.repeat(list.size, IndexMapTask(1, indexMap, list))
                        // Hands the list and both maps to ConfigTaskRunnable through
                        // MainThread.post rather than touching the repository here.
                        MainThread.post(ConfigTaskRunnable(1, repository, list, map, indexMap))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // On any failure while loading, a DispatchRunnable6 for the repository is
                        // posted instead, so no config reaches ConfigTaskRunnable.
                        MainThread.post(DispatchRunnable6(repository, 21))
                    }
                }
            }
            21 -> {
                val controller = b as PresetPanelController
                // Refreshes the preview and shows a toast from a string resource before the
                // controller hides.
                PanelState.refreshPreview()
                ToastUtils.show(2131889547)
                // The preset menu (this controller's panel, bottomMenu.presetMenuModel) closes,
                // as its own hide does.
                controller.hide()
            }
            23 -> {
                val state = b as BaseFrameEditState
                state.refreshColorList()
                // The colour list is refreshed before the colour check. This branch only sets the
                // flag to true and never clears it.
                if (FrameModelHelper.isColorStr(state.getStyleKey())) {
                    state.scrollColorPending = true
                }
                // Sent last, after the colour list and the scroll flag are updated.
                BaseEditPage.sendPageEvent()
            }
            24 -> (b as BaseFrameEditState).refreshLists()
            // Clears the loader's loading flag and does nothing else.
            25 -> (b as TuneFlashParamsLoader).loading = false
            26 -> {
                val collectManager = b as FilterCollectManager
                try {
                    val path = "${App.context.filesDir}${File.separator}config/filter/edit_collect.json"
                    val collectList = collectManager.collectList
                    // Same write pattern as selector 9, but for the filter collect list, and any
                    // Exception is caught.
                    CommonUtils.writeStringAtomically(path, JsonUtils.mapper.writeValueAsString(collectList))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            27 -> {
                val bubbleView = b as BubbleView
                try {
                    // postInvalidate schedules the redraw through the view's message queue, so
                    // this may run off the UI thread.
                    bubbleView.bitmap = BitmapUtil.loadAsset(Int.MAX_VALUE, "tune/color_grading/edit_color_icon_scope_color.png")
                    bubbleView.postInvalidate()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Built outside the try, so it runs even after an IOException, using whatever
                // bitmap then holds.
                bubbleView.srcRect = Rect(0, 0, bubbleView.bitmap.width, bubbleView.bitmap.height)
            }
            28 -> (b as TuneHDPage).refresh()
            else -> {
                // Reached by every selector without its own branch, including 10, 22 and any value
                // below 5 or above 28.
                val menu = b as HsvPickerMenu
                val pickerBinding: PageEditThirdLevelMenuHsvPickerViewBinding? = menu.binding
                // A null binding skips the bubble update.
                if (pickerBinding != null) {
                    val svBubbleView: View = pickerBinding.svBubbleView
                    val width = pickerBinding.svPickerView.width.toFloat()
                    // The bubble's x offset is the picker's x ratio times its width, e.g. 0.25 of
                    // 400 px gives 100 px.
                    svBubbleView.setTranslationX(menu.binding!!.svPickerView.getPickerXRatio() * width)
                    val currentBinding = menu.binding!!
                    val svBubbleView1: View = currentBinding.svBubbleView
                    val height = currentBinding.svPickerView.height.toFloat()
                    // Same for y: a ratio of 0.5 of a 300 px height gives 150 px.
                    svBubbleView1.setTranslationY(menu.binding!!.svPickerView.getPickerYRatio() * height)
                }
            }
        }
    }
}
