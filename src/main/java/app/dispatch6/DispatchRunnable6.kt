/*
 * Runs one of many small UI, preference or audio actions chosen by an integer task id, casting the
 * stored target to the type that branch expects. Each branch works only on its target, plus static
 * helpers and shared preferences. Several branches hand further work to ThreadUtils.post instead
 * of doing it inline. The audio branch loops until its monitor's running flag is cleared, so it
 * holds the thread that runs it for that whole time.
 */
package app.dispatch6

import app.page.panel.PanelState
import android.animation.ValueAnimator
import android.view.View
import analytics.ThreadUtils
import app.beauty.presets.TallaTorParamsLoader
import app.beauty.presets.TuneGlowParamsLoader
import app.bokeh.FlareConfigRepository
import app.camera.preview.ZoomAssistView
import app.camera.preview.ZoomHintListener
import frame.datepicker.DateWheelController
import app.dispatch.DenoiseMenuState
import camera.fibonacci.FibonacciState
import app.tasks2.RecipeManager
import app.threads.AudioLevelMonitor
import app.toast.ToastUtils
import app.ui.logo.FrameLogoPresenter
import app.watermark13.WatermarkPrompt
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterCategoryManager
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.PortraitCameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NoOpAction
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorEditor
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding
import ui.cameraalbum.LongPressTouchListener
import util.callback.ActionHandler

/**
 * The target and the id must be paired by whoever builds this runnable: a target of the wrong type
 * for its id fails with a ClassCastException when run() executes, not when the object is built.
 */
class DispatchRunnable6(
    @JvmField val target: Any?,
    @JvmField val taskId: Int,
) : Runnable {
    override fun run() {
        // Ids 3 to 26 and 28 have their own branches; every other id, 27 included, falls to the
        // else branch and needs a DenoiseMenuState target.
        when (taskId) {
            3 -> {
                val array = target as AlbumPageContext
                // The loading exit, as AlbumResetEventTask 0 does it: the loading flag is cleared,
                // the loading toggle hidden and the draft state reset.
                array.loadingFlag.set(false)
                array.purchaseHandler.hide()
                array.draftModel.reset()
            }

            4 -> {
                val array = target as LayoutCameraTopSecondAuxiliaryViewBinding
                // Only the x offset is set, so the horizontal scroll view brings the golden
                // auxiliary item's left edge to its own left edge.
                array.scrollView.scrollTo(array.clAuxiliaryGolden.left, 0)
            }

            5 -> {
                val array = target as FibonacciState
                val mainViewModel = array.state
                val guideState = mainViewModel.menuState.pageContext.serviceStates.cameraGuideView2ServiceState
                // The flag is set before notifyChanged so that anything reacting to the
                // notification reads the new visibility.
                guideState.visible = true
                guideState.notifyChanged()
            }

            6 -> {
                val array = target as AudioLevelMonitor
                if (array.recorder != null) {
                    try {
                        array.recorder!!.startRecording()
                        // One buffer is allocated for the whole recording and reused on every
                        // read.
                        val audioRecord = ShortArray(AudioLevelMonitor.BUFFER_SIZE)
                        // Sample the microphone level until the monitor is stopped
                        while (array.running) {
                            // The loop keeps running while monitoring is disabled or paused, but
                            // it only reads samples when monitoring is enabled and pauseCount is
                            // zero.
                            if (array.owner.settings.monitorEnabled) {
                                if (array.pauseCount == 0) {
                                    val read =
                                        array.recorder!!.read(audioRecord, 0, AudioLevelMonitor.BUFFER_SIZE)
                                    var sum = 0L
                                    // Each sample is squared as an Int before widening to Long;
                                    // even the extreme value -32768 squared is 1073741824, which
                                    // fits in Int.
                                    for (value in audioRecord) sum += (value * value).toLong()
                                    // The level is ten times log10 of the mean square, a decibel
                                    // value: if read is 4 and every sample is 100, sum is 40000,
                                    // the mean is 10000, log10 gives 4 and the level is 40.
                                    val level = Math.log10(sum.toDouble() / read.toDouble()) * 10.0
                                    // An all-zero buffer makes sum 0, so log10 returns negative
                                    // infinity; continue then skips both the post and the wait
                                    // below.
                                    if (java.lang.Double.isInfinite(level)) {
                                        continue
                                    }
                                    // The computed level is used only in the infinity check above
                                    // and is not passed along; the posted TaskRunnable5 only
                                    // receives the monitor.
                                    ThreadUtils.post(TaskRunnable5(array, 7))
                                    synchronized(array.lock) {
                                        try {
                                            (array.lock as java.lang.Object).wait(100)
                                        } catch (e: InterruptedException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                        // Stop, release and clear run only after running turns false, which leaves
                        // recorder null so this branch does nothing if it runs again.
                        array.recorder!!.stop()
                        array.recorder!!.release()
                        array.recorder = null
                    } catch (e: Exception) {
                        // Any failure, including one from startRecording, releases the recorder
                        // and clears it, so the monitor never keeps a recorder that failed.
                        array.recorder?.release()
                        array.recorder = null
                    }
                }
            }

            7 -> TuneFilterCategoryManager.removeOutdatedCategories(target as TuneFilterCategoryManager)
            8 -> {
                val array = target as WatermarkPrompt
                (array.pageContext as PortfolioPageContext).notifyVipStateChanged()
            }

            9 -> (target as ValueAnimator).start()
            10 -> {
                val array = target as PortraitCameraBottomMenuFragment
                // The label is hidden and the counter reset together, so the next shot count
                // starts from zero.
                array.binding.tvShootCount.visibility = View.GONE
                array.shootCount = 0
            }

            11 -> {
                val array = target as NationalDayPromotionDialog
                array.animateVisibility(false, NoOpAction)
            }

            12 -> {
                val array = target as CameraGuideController
                array.viewModel.dispatch(CameraAction3.GoBackEvent)
            }

            13 -> {
                val array = target as DslrTopAreaFragment
                // Setting alpha to 0 hides the dot but leaves its layout space and visibility
                // unchanged.
                array.binding.recordDot.alpha = 0.0f
            }

            14 -> {
                val array = target as ZoomHintListener
                val view: ZoomAssistView = array.zoomAssist
                // While exposure is locked, the focus and exposure views are left exactly as they
                // are.
                if (view.exposureLocked) {
                    return
                }
                // The views are hidden only if no show animation exists or it has finished, so a
                // hide never cuts into a show that is still running.
                if (view.exposureShowAnimator == null || !view.exposureShowAnimator!!.isRunning) {
                    if (view.focusView != null) {
                        view.focusView!!.visibility = View.GONE
                    }
                    if (view.exposureControlView != null) {
                        view.exposureControlView!!.visibility = View.GONE
                        view.exposureControlView!!.hideGuideLines()
                    }
                }
            }

            15 -> {
                val array = target as LongPressTouchListener
                // The flag is read when the runnable runs, not when it is created, so clearing it
                // before then stops the long press.
                if (array.longPressFired) {
                    array.triggerLongPress()
                }
            }

            16 -> {
                val array = target as AlbumPreviewController
                if (array.state != null) {
                    val pageContext = array.state!!.pageContext
                    if (pageContext is CameraAlbumPageContext) {
                        val size = array.state!!.mediaList.size
                        val currentIndex = array.state!!.currentIndex
                        // The index is checked against the list size first, so an empty list or a
                        // stale index skips the tip.
                        if (currentIndex >= 0 && currentIndex < size) {
                            // The live-photo long-press tip is shown at most once: the preference
                            // is written right after the control is made visible.
                            if (array.state!!.mediaList[currentIndex].isLivePhoto() && !SpHelper.preferences.getBoolean(
                                    "SHOW_LIVE_PHOTO_LONG_PRESS_TIPS",
                                    false
                                )
                            ) {
                                pageContext.cameraTools!!.setVisible(true)
                                SpHelper.putValue(true, "SHOW_LIVE_PHOTO_LONG_PRESS_TIPS")
                            }
                        }
                    } else if (pageContext is PortfolioPageContext) {
                        val size = array.state!!.mediaList.size
                        val currentIndex = array.state!!.currentIndex
                        if (currentIndex >= 0 && currentIndex < size) {
                            if (array.state!!.mediaList[currentIndex].isLivePhoto() && !SpHelper.preferences.getBoolean(
                                    "SHOW_LIVE_PHOTO_LONG_PRESS_TIPS",
                                    false
                                )
                            ) {
                                pageContext.filterController!!.setVisible(true)
                                SpHelper.putValue(true, "SHOW_LIVE_PHOTO_LONG_PRESS_TIPS")
                            }
                        }
                    }
                    // The default event is posted whenever state is non-null, whether or not the
                    // tip was shown and whatever the page context type.
                    array.state!!.postDefaultEvent()
                }
            }

            17 -> {
                val array = target as CameraAlbumPreviewPresenter
                ((array.pageContext as CameraAlbumPageContext).loadingState.hide())
            }

            18 -> {
                val array = target as ActionHandler
                // Nothing runs here directly; the handler is passed on as a second posted step, a
                // DispatchRunnable2 with id 24.
                ThreadUtils.post(DispatchRunnable2(array, 24))
            }

            19 -> {
                val array = target as Runnable?
                array?.run()
            }

            20 -> {
                val array = target as PurchaseView2
                (array.pageContext as PortfolioPageContext).notifyVipStateChanged()
            }

            21 -> (target as FlareConfigRepository).loading = false
            22 -> {
                val array = target as RecipeBean
                RecipeManager.instance.removeRecipe(array)
                // The toast is shown only after removeRecipe returns, and it does not show if the
                // removal throws.
                ToastUtils.show(R.string.main_saved_deleted)
            }

            23 -> (target as DateWheelController).refreshWheels()
            24 -> {
                val array = target as FrameLogoPresenter
                // The save button is updated before the list is rebuilt.
                array.host.updateSaveButton()
                array.refreshList()
            }

            25 -> (target as TallaTorParamsLoader).loading = false
            26 -> (target as TuneGlowParamsLoader).loading = false
            28 -> {
                val array = target as SkinColorEditor
                // The static preview refresh runs before this editor's list is told to update.
                PanelState.refreshPreview()
                array.notifyListUpdate()
            }

            else -> {
                val array = target as DenoiseMenuState
                // Both the refresh and the reset of isProcessing happen only when a refresh was
                // requested; otherwise isProcessing keeps its value.
                if (array.needsRefresh) {
                    array.refresh()
                    array.isProcessing = false
                }
            }
        }
    }
}
