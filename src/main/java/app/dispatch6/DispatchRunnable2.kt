/*
 * Runs one deferred UI, camera, location or storage action on an untyped target, picked by an
 * integer kind that is fixed at construction. Each branch casts the target to the type it expects
 * and calls into it directly. Any kind not listed, including 4, falls through to the lens-panel
 * branch. Some branches schedule further runnables built the same way, passing the same target
 * with a new kind.
 */
package app.dispatch6

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.camera.preview.CameraPreviewView2
import app.callback2.ControllerTask
import app.context.AppInfo
import app.context.ScreenUtil
import app.context.ThreadUtil
import app.dispatch2.DispatchTask
import app.dispatch3.FilterPanelController
import app.dispatch5.TagDispatchRunnable
import app.dispatch7.RecordingSession
import action.EditAction
import app.lens4.LensPanelBase
import app.listener3.MelmeMexReport
import app.location.LocationHelper
import app.location.LocationTimeoutTask
import appcontext.ContextHolder
import app.navbar.BasePageActivity
import app.page.overlay.LoadingToggle
import app.page.panel.PanelState
import app.preview4.PreviewDisplayView
import app.state.ViewStateHolder
import app.toast.ToastUtils
import gl.util.GlUtil
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterParamsCallback
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsManager
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionNoOp
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.camera.fragment.top.CameraTopMenuFragment
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumActivity
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController2
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cyriLix.fragment.topFragment.CyriLixTopFragment
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import app.helper.UiHelper
import ui.denoise.DenoiseLoadingController
import util.callback.ActionHandler
import util2.FileUtils2
import util2.JsonUtils
import lens.download.LensResManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Runs one of several small deferred actions on [target], chosen by [kind].
 */
class DispatchRunnable2(val target: Any, val kind: Int) : Runnable {
    /**
     * The cast in each branch is unchecked, so a target of the wrong type for its kind throws
     * ClassCastException when the runnable runs.
     */
    override fun run() {
        when (kind) {
            0 -> (target as PendingIntState.Task).execute()
            1 -> DslrCameraState.release(target as DslrCameraState)
            2 -> {
                val s = target as RecordingSession
                // The lock and the closed flag make this teardown run at most once. A second run
                // sees closed set and does nothing. If any step throws, closed stays false.
                synchronized(s.lock) {
                    if (!s.closed) {
                        // The order is fixed: stop and close the recorder, release the pipeline,
                        // then report completion through the callback.
                        s.recorder.stop()
                        s.recorder.close()
                        s.pipeline.release()
                        s.callback.onFinished()
                        s.closed = true
                    }
                }
            }
            3 -> (target as ControllerTask).execute()
            5 -> {
                val helper = target as LocationHelper
                System.currentTimeMillis()
                // Asks for updates at least every 10 ms and every 1 m of movement. This requires
                // locationManager and provider to be non-null, or the branch throws.
                helper.locationManager!!.requestLocationUpdates(
                    helper.provider!!,
                    10L,
                    1f,
                    helper.locationListener,
                )
                System.currentTimeMillis()
                val stopCount = helper.stopCount
                // The timeout task gets the stopCount read at request time and fires 10 s later.
                ThreadUtil.postDelayed(10000L, LocationTimeoutTask(stopCount, 0, helper))
            }
            6 -> (target as BasePageActivity).installLayoutListener()
            7 -> (target as MelmeMexReport).dispatchPageEvent()
            8 -> {
                val pageContext = target as AlbumPageContext
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            9 -> (target as LoadingToggle).hide()
            10 -> {
                val holder = target as ViewStateHolder
                // The branch does nothing once the view binding is gone.
                val binding = holder.binding ?: return
                // Position of the selected ratio (its index, kept in softenIntensity) within the
                // scrolling row.
                val targetPos = when (holder.state.softenIntensity) {
                    0 -> 2
                    1 -> 1
                    2 -> 0
                    3 -> 3
                    4 -> 4
                    5 -> 5
                    6 -> 7
                    7 -> 6
                    8 -> 8
                    else -> 0
                }
                val width = binding.horizontalScrollView.width
                val itemWidth = ScreenUtil.dpToPx(60f)
                val offset = ScreenUtil.dpToPx(30f)
                // This centres the chosen item in the row. For example, with softenIntensity 7,
                // targetPos is 6. At a density where 60 dp is 180 px and 30 dp is 90 px, a 1080 px
                // wide row gives 180*6 - 90 - 540 = 450.
                val targetScrollX = itemWidth * targetPos - offset - (width / 2)
                binding.horizontalScrollView.scrollTo(targetScrollX, 0)
            }
            11 -> {
                val controller = target as FilterPanelController
                // The old position is read before it is reset to -1, so the row that lost its
                // selection is the one rebound.
                val lastSelectedCategory = controller.categoryAdapter.selectedPosition
                controller.categoryAdapter.selectedPosition = -1
                // The category row is notified with a payload, which allows a partial rebind. The
                // params row below is notified without one, so it gets a full rebind.
                controller.categoryAdapter.notifyItemChanged(lastSelectedCategory, Any())
                val lastSelectedParam = controller.paramsAdapter.selectedPosition
                controller.paramsAdapter.selectedPosition = -1
                controller.paramsAdapter.notifyItemChanged(lastSelectedParam)
            }
            12 -> {
                val manager = target as TuneFilterParamsManager
                try {
                    val path = "${ContextHolder.context.filesDir}${File.separator}config/filter/camera_collect.json"
                    var json: String? = null
                    // If the saved file is missing, json stays null and the current params list is
                    // left untouched.
                    if (File(path).exists()) {
                        json = FileUtils2.readFile(path)
                    }
                    if (json != null) {
                        @Suppress("UNCHECKED_CAST")
                        val list = JsonUtils.readValue(
                            ArrayList::class.java,
                            json,
                            _2ndLMenuTuneFilterParamsConfigModel::class.java,
                        ) as List<_2ndLMenuTuneFilterParamsConfigModel>
                        // The list is cleared only after parsing succeeds. Malformed JSON throws
                        // into the catch below and leaves the old contents in place.
                        manager.paramsList.clear()
                        manager.paramsList.addAll(list)
                        // After the saved list is in place, the shared loader is asked for params,
                        // with results going to a callback built on this manager with kind 0.
                        TuneFilterParamsLoader.INSTANCE.loadParams(FilterParamsCallback(manager, 0) as ResultCallback<List<_2ndLMenuTuneFilterParamsConfigModel>>)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Old camera page (ZenteRioView): the video-save tip's task hides the tip.
            13 -> ((target as com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView.VideoSaveTipController).state as ui.denoise.DenoiseLoadingState?)?.visible = false
            14 -> {
                val fragment = target as CameraAreaFragment
                // The launch is tied to the fragment's lifecycle and runs on the main thread, so
                // the image update is dropped if the fragment's scope is cancelled first.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.binding.cameraShootCover.setImageResource(CameraAreaFragment.INITIAL_STATE)
                }
            }
            15 -> (target as NewYearPromotionDialog).animateContainer(false, NewYearPromotionNoOp)
            16 -> (target as CameraGuideController).goBack()
            // The dot fades over 500 ms. A kind-18 task runs on the target when the animation
            // starts, and a kind-20 tag runnable runs when it ends.
            17 -> (target as CameraTopMenuFragment).binding.recordDot.animate().setDuration(500L).withStartAction(DispatchTask(target, 18)).withEndAction(
                TagDispatchRunnable(
                    target,
                    20,
                ),
            ).start()
            // The refresh runs only while the weakly held activity is still reachable.
            18 -> (target as CameraViewModel).activityRef.get()?.let { (target as CameraViewModel).refreshVipFeatures() }
            19 -> {
                val p = target as CameraPreviewView2
                p.eglSurface?.let { surface ->
                    p.previewHandler!!.makeNothingCurrent()
                    p.previewHandler!!.releaseSurface(surface)
                    p.eglSurface = null
                }
                p.surfaceTexture?.release()
                p.surfaceTexture = null
                // -1 marks "no texture", so the GL texture is deleted at most once.
                if (p.textureId != -1) {
                    GlUtil.deleteTexture(p.textureId)
                    p.textureId = -1
                }
                // Each released resource is set to null, so a repeat run skips it. The exceptions
                // are cameraRenderImpl, which is released unconditionally, and the textureId path
                // above.
                p.glRenderer?.release()
                p.glRenderer = null
                p.cameraRenderImpl.release()
                p.previewSurface?.release()
                p.previewSurface = null
                p.executor?.shutdown()
                p.executor = null
            }
            20 -> {
                val pc = target as CameraAlbumPageContext
                pc.activity?.let { act ->
                    if (!act.isFinishing && !(pc.activity as CameraAlbumActivity).isDestroyed) {
                        // Stops the loading indicator, shows the network-error toast, clears
                        // select-all, then dispatches a SCALE event.
                        pc.loadingState.hide()
                        ToastUtils.show(R.string.networkError)
                        if (pc.selectionState.selectAll) {
                            pc.selectionState.selectAll = false
                        }
                        pc.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            21 -> {
                val presenter = target as AlbumPreviewController
                // While the context is alive, the playback UI is reset to zero progress.
                if (!UiHelper.isContextGone(presenter.context)) {
                    // This requires the presenter's state to be non-null. Otherwise the branch
                    // throws before touching the UI.
                    presenter.state!!
                    presenter.binding?.tvTimePlay?.text = CameraAlbumPreviewPresenter.formatDuration(0L)
                    presenter.binding?.seekBarProgress?.progress = 0
                    // Formatting 0 ms resets the elapsed label to the start, alongside the empty
                    // seek bar and the selected play button.
                    presenter.binding?.ivPlay?.isSelected = true
                }
            }
            22 -> {
                val presenter = target as CameraAlbumPreviewPresenter
                (presenter.pageContext as PortfolioPageContext).toolbarState.hide()
            }
            23 -> {
                val presenter = target as AlbumPreviewController2
                (presenter.pageContext as PortfolioPageContext).toolbarState.hide()
                // After hiding the toolbar, the bottom bar's own scheduled work is started.
                presenter.pageContext.bottomBar.schedule()
            }
            24 -> (target as ActionHandler).handle()
            25 -> (target as PreviewDisplayView).playLivePhoto()
            26 -> {
                val f = target as CyriLixTopFragment
                // The canvas top margin equals the measured top-menu height, or 0 when the binding
                // or the menu view is missing.
                f.viewModel.handleEditAction(EditAction.SetCanvasMarginTop(f.binding?.clTopMenu?.height ?: 0))
            }
            27 -> {
                val activity = target as EditActivity
                // This copies the root view's measured size into the page context. Both values are
                // 0 if the root has not been laid out yet.
                activity.pageContext.height = activity.binding.root.height
                activity.pageContext.width = activity.binding.root.width
            }
            else -> {
                val p = target as LensPanelBase
                // With no pending lens requests, the lens list is rebuilt and the preview is
                // refreshed.
                if (p.requestedLensIds.isEmpty()) {
                    p.rebuildLensItems()
                    PanelState.refreshPreview()
                    Log.e("TAG", "onReceiveLensResDownloadEvent: 22")
                } else {
                    // Handles only the first pending lens whose resources are ready.
                    val iterator = p.requestedLensIds.iterator()
                    // Only the first downloaded lens in iteration order is handled. For example,
                    // with pending ids a and b where only b is downloaded, b is selected and
                    // removed and a stays pending for a later run.
                    while (iterator.hasNext()) {
                        val lensId = iterator.next() as String
                        if (!LensResManager.SingletonHolder.instance.isDownloaded(lensId)) continue
                        val context = AppInfo.context
                        p.selectLens(lensId)
                        // The intro is shown only if neither the per-lens preference flag nor the
                        // panel's introShown flag is set.
                        if (!p.prefs.getBoolean("SP_KEY_HAS_SHOW_ANY_INTRO_OF_LENS$lensId", false) && !p.introShown) {
                            p.showObteVia(lensId)
                        }
                        p.rebuildLensItems()
                        // The handled lens is removed through the iterator so the set can be
                        // changed during the loop.
                        iterator.remove()
                        break
                    }
                }
            }
        }
    }
}
