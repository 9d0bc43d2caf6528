/*
 * Acts as a single Runnable that carries a target object and an integer code, so many small
 * deferred UI and background jobs can be posted through one class. When run, the code picks a
 * branch that casts the target to the type that branch expects and calls into it. Branches finish
 * an activity, refresh camera, album, portfolio and edit screens, update counters and timers, or
 * stop a worker thread. The last two branches load a params-tab config list from the app's files
 * directory or a bundled asset, index it by key and post the result through ThreadUtils as a new
 * runnable. No state is kept between runs beyond the two constructor fields.
 */
package app.dispatch6

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import analytics.ThreadUtils
import app.helper.UiHelper
import app.base.PageNavigator
import app.beauty.presets.TuneGrainConfigRepository
import app.beauty.presets.TuneMotionBlurConfigRepository
import app.beauty.render.FaceFrameProcessor
import app.callback2.ActionConsumer
import camera.fibonacci.FibonacciState
import app.camera.guide.CameraGuideController
import app.camera.recording.AudioRecorder
import app.click.handler.ZoomState
import app.context.AssetHelper
import app.dispatch4.PortraitMenuState
import app.dispatch7.ReleaseTask
import action.EditAction
import app.edit.frame.TaskRunner
import app.func.Utils2
import app.storage.AppStorage
import task.TaskRunnable
import app.task.dispatch.DispatchRunnable
import app.toast.ToastUtils
import app.watermark13.WatermarkPrompt
import frame.datepicker.DateWheelController
import androidx.media3.exoplayer.DeferredTaskRunnable
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.PortraitCameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrain._2ndLMenuTuneGrainParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneMotionBlur._2ndLMenuTuneMotionBlurParamsTabConfigModel
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding
import util.callback.ActionHandler
import util2.FileUtils2
import java.io.File

/** Runs one of several deferred actions on [target], chosen by [type]. */
class TaskRunnable5(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Runnable {

    /**
     * The target must be an instance of the class the chosen branch casts to, or the cast throws
     * ClassCastException before that branch does anything else. Codes 1, 2 and 7 have no branch of
     * their own and so reach the last one.
     */
    override fun run() {
        when (type) {

            0 -> {
                val action = target as ReleaseTask
                action.perform()
            }

            3 -> {
                val activity = target as Activity
                activity.finish()
            }

            4 -> {
                val pageContext = target as AlbumPageContext
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }

            5 -> {
                val binding = target as LayoutCameraTopSecondAuxiliaryViewBinding
                val fibonacciView = binding.clAuxiliaryFibonacci
                // Scrolls horizontally so the Fibonacci guide view's left edge sits at the scroll
                // view's start, with the vertical offset forced to 0.
                binding.scrollView.scrollTo(fibonacciView.left, 0)
            }

            6 -> {
                val state = target as FibonacciState
                val guideState = state.state.menuState.pageContext.serviceStates.cameraGuideView2ServiceState
                // The flag is set before notifyChanged so anything notified by that call reads
                // visible as true.
                guideState.visible = true
                guideState.notifyChanged()
            }

            8 -> {
                val controller = target as CameraGuideController
                controller.revealPreviousPage()
            }

            9 -> {
                val zoomState = target as ZoomState
                // Reset only when no touch happened for two seconds
                if (System.currentTimeMillis() - zoomState.lastTouchTime >= 2000L) {
                    // For example, a last touch at 10000 ms and a current time of 12000 ms gives
                    // 2000, so this resets. At 11500 ms the state is kept.
                    zoomState.state = 0
                    zoomState.refresh()
                }
            }

            10 -> {
                val prompt = target as WatermarkPrompt
                val pageContext = prompt.pageContext as PortfolioPageContext
                pageContext.notifyVipStateChanged()
            }

            11 -> {
                val fragment = target as PortraitCameraBottomMenuFragment
                // recording is cleared first, so the remind-time and album-name updates that
                // follow run with the fragment no longer marked as recording.
                fragment.recording = false
                fragment.updateRemindTimeVisibility()
                fragment.updateAlbumNameVisibility(true)
            }

            12 -> {
                val dialog = target as NationalDayPromotionDialog
                val binding = dialog.binding
                // Nothing is written when the dialog's binding or state is null, so a run after
                // either is cleared has no effect.
                if (binding != null && dialog.state != null) {
                    binding.tvTimeLeft.text = PromotionConfig.getPromotionSubtitle()
                }
            }

            13 -> {
                val fragment = target as DslrTopAreaFragment
                fragment.blinkRecordDot()
            }

            14 -> {
                val recorder = target as AudioRecorder
                val listener = recorder.ResultConsumer
                // The noise level is only read when a result consumer is attached; with none, the
                // run does nothing.
                if (listener != null) {
                    val volume = recorder.noiseLevel
                    listener.accept(volume)
                }
            }

            15 -> {
                val manager = target as CameraMediaManager
                manager.saveProject()
            }

            16 -> {
                val processor = target as FaceFrameProcessor
                // workerThread must be non-null here, and the branch clears it at the end, so it
                // expects one run per started worker. quit is only called when the worker has a
                // handler, but the field is dropped in both cases.
                val worker = processor.workerThread!!
                if (worker.handler != null) {
                    worker.quit()
                }
                processor.workerThread = null
            }

            17 -> {
                val pageContext = target as CameraAlbumPageContext
                // The selection counter is cancelled before the timer is scheduled again.
                pageContext.selectionCounter.cancel()
                pageContext.timerController.schedule()
            }

            18 -> {
                val controller = target as AlbumPreviewController
                // The pager is refreshed before the current item is bound to it.
                controller.refreshPager()
                controller.bindCurrentItem()
            }

            19 -> {
                val presenter = target as CameraAlbumPreviewPresenter
                val pageContext = presenter.pageContext as CameraAlbumPageContext
                val activity = pageContext.activity
                // The whole block is skipped when the activity is gone or no watermark was shown,
                // so neither the counter nor the timer changes then.
                if (!UiHelper.isContextGone(activity as Context) && presenter.watermarkShown) {
                    // The store is initialized lazily before each access in case it has not been
                    // created yet.
                    if (AppStorage.store == null) {
                        AppStorage.initStore()
                    }
                    val saveTimes = AppStorage.store.getInt("save_times", 0)
                    // The counter stops growing once it passes 13
                    if (saveTimes <= 13) {
                        // For example, a stored 13 becomes 14, and 14 then fails the check, so 14
                        // is the highest value ever written.
                        val newSaveTimes = saveTimes + 1
                        if (AppStorage.store == null) {
                            AppStorage.initStore()
                        }
                        AppStorage.store.putInt("save_times", newSaveTimes)
                    }
                    // The timer is rescheduled whether or not the counter was incremented.
                    presenter.pageContext.timerController.schedule()
                }
            }

            20 -> {
                val handler = target as ActionHandler
                // Dismissal happens for any page context. Only album and portfolio contexts get a
                // follow-up schedule, and any other kind is just dismissed.
                handler.dismiss()
                val pageContext = handler.pageContext
                if (pageContext is CameraAlbumPageContext) {
                    pageContext.timerController.schedule()
                } else if (pageContext is PortfolioPageContext) {
                    pageContext.bottomBar.schedule()
                }
            }

            21 -> {
                val purchaseView = target as PurchaseView2
                val pageContext = purchaseView.pageContext as PortfolioPageContext
                pageContext.notifyVipStateChanged()
            }

            22 -> {
                val fragment = target as CyriLixBottomFragment
                // The panel's current height is sent as the canvas bottom margin through the view
                // model's edit-action path.
                fragment.viewModel.handleEditAction(EditAction.SetCanvasMarginBottom(fragment.getPanelHeight()))
            }

            23 -> {
                val menuState = target as PortraitMenuState
                // The loading indicator is hidden before the toast is shown.
                menuState.pageContext.layerManager.loadingToggle.hide()
                // String resource id of the toast text
                ToastUtils.show(2131887357)
            }

            24 -> {
                val controller = target as PresetPanelController
                controller.resetEditState()
            }

            25 -> {
                val page = target as SelneTroPage
                page.applyLanvaVo()
            }

            26 -> {
                val controller = target as DateWheelController
                controller.refreshWheels()
            }

            27 -> {
                val repository = target as TuneGrainConfigRepository
                // An already loaded repository is left alone, so repeated runs do not reread the
                // config.
                if (!repository.loaded) {
                    // The override path is the app's files directory plus the same relative path
                    // that names the bundled asset.
                    val configPath = StringBuilder().append(PageNavigator.Holder.instance.application.filesDir)
                        .append(File.separator)
                        .append("config/second_level_menu_tune_grain_params_tab_list_config.json")
                        .toString()
                    try {
                        val exists = File(configPath).exists()
                        var json = if (exists) FileUtils2.readFile(configPath) else null
                        // TextUtils.isEmpty is true for both null and an empty string, so a
                        // missing file and an empty file both fall back to the bundled asset.
                        if (TextUtils.isEmpty(json)) {
                            val stream = AssetHelper.INSTANCE.open2("config/second_level_menu_tune_grain_params_tab_list_config.json")
                            json = FileUtils2.readStream(stream)
                            stream.close()
                        }
                        val modelsByKey = HashMap<String, _2ndLMenuTuneBaseParamsTabConfigModel>()
                        val models = JSON.parseArray(
                            json,
                            _2ndLMenuTuneGrainParamsTabConfigModel::class.java
                        )
                        for (model in models) {
                            // Models are keyed by paramKey. If two share a key, the later one in
                            // the list replaces the earlier.
                            modelsByKey[model.paramKey] = model
                        }
                        // The parsed list and the key map reach the repository through a
                        // TaskRunnable with code 3, posted via ThreadUtils.
                        ThreadUtils.post(TaskRunnable(repository, 3, models, modelsByKey))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception from reading the file, opening the asset or parsing is
                        // printed, and a DispatchRunnable with code 3 is posted instead, so a
                        // failure still posts a follow-up for the repository.
                        ThreadUtils.post(DispatchRunnable(repository, 3))
                    }
                }
            }

            else -> {
                // Follows the same loading steps as the grain branch, but for motion-blur params
                // with their own config path and model class.
                val repository = target as TuneMotionBlurConfigRepository
                if (!repository.loaded) {
                    val configPath = StringBuilder().append(PageNavigator.Holder.instance.application.filesDir)
                        .append(File.separator)
                        .append("config/second_level_menu_tune_motion_params_tab_list_config.json")
                        .toString()
                    try {
                        val exists = File(configPath).exists()
                        var json = if (exists) FileUtils2.readFile(configPath) else null
                        if (TextUtils.isEmpty(json)) {
                            val stream = AssetHelper.INSTANCE.open2("config/second_level_menu_tune_motion_params_tab_list_config.json")
                            json = FileUtils2.readStream(stream)
                            stream.close()
                        }
                        val modelsByKey = HashMap<String, _2ndLMenuTuneBaseParamsTabConfigModel>()
                        val models = JSON.parseArray(
                            json,
                            _2ndLMenuTuneMotionBlurParamsTabConfigModel::class.java
                        )
                        // Here the key map is filled through Utils2.forEach with an ActionConsumer
                        // holding modelsByKey and code 2, rather than by a loop in this method.
                        Utils2.forEach(models, ActionConsumer(modelsByKey, 2))
                        // Success posts a DeferredTaskRunnable with code 4 carrying the list and
                        // map, while failure posts a TaskRunner with code 2.
                        ThreadUtils.post(DeferredTaskRunnable(repository, 4, models, modelsByKey))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ThreadUtils.post(TaskRunner(repository, 2))
                    }
                }
            }

        }
    }
}
