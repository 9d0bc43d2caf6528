/*
 * Runs one action per call, picked by taskId, on a payload cast to the one type that action needs.
 * Most branches make a single call or a short fixed sequence on that payload. Two branches do
 * more: one recreates an activity, and one draws a camera preview frame with GL and then presents
 * it. Any taskId without its own branch reads keys from a WatermarkLogoManager store and posts the
 * list to the main thread as SwitchTask2 id 17. Nothing is returned; results leave as side effects
 * or as work posted to handlers.
 */
package app.dispatch6

import android.app.Activity
import android.content.Context
import android.opengl.EGL14
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.profileinstaller.ProfileInstaller
import app.camera.guide.CameraGuideController
import app.camera.preview.CameraPreviewView2
import app.dispatch3.CameraFilterPresenter
import action.EditAction
import app.gl6.GlContext
import app.location.LocationHelper
import app.page.panel.PanelState
import app.preview3.PreviewController
import app.storage.CameraSettings
import app.ui.logo.FrameLogoMenu
import app.watermark13.WatermarkPrompt
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.PortraitCameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.PortraitCameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController as QuickGuideController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTuneMenu
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.prilaren.vavcomposition.utils.file.FileLocation
import compat.ActivityRecreateHelper
import compat.CallbackTokenTask
import compat.CallbacksCleanupTask
import device.DeviceCapability
import gl.util.GlUtil
import app.event.EventCenter
import frame.datepicker.DateWheelController
import task.WatermarkLogoManager
import textspan.RecyclerScrollUtil
import util.MainThread

/**
 * payload is untyped and each branch casts it, so whoever builds this runnable must pair each
 * taskId with the payload type that branch expects, or the cast throws ClassCastException.
 */
class DispatchRunnable3(
    val payload: Any?,
    val taskId: Int
) : Runnable {

    override fun run() {

        when (taskId) {
            2 -> {

                val arg = payload as Activity

                // A finishing activity is left alone, so no recreate is requested for it.
                if (arg.isFinishing) return

                ActivityRecreateHelper.threadClass
                // From API 28 the platform recreate is used directly; the reflective bracket below
                // is only considered on older versions.
                if (Build.VERSION.SDK_INT >= 28) {
                    arg.recreate()
                } else {
                    // killProcess is true only on API 26 and 27. On those versions the relaunch is
                    // invoked reflectively; below 26, recreate is called inside the same callback
                    // bracket.
                    val killProcess = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                    val relaunchMethod = ActivityRecreateHelper.relaunchMethod
                    var recreated = false
                    // The bracket needs a resolved stop method, and on API 26/27 also a relaunch
                    // method. Otherwise recreated stays false and the plain recreate at the end
                    // runs.
                    if ((!killProcess || relaunchMethod != null) &&
                        (ActivityRecreateHelper.stopMethod != null || ActivityRecreateHelper.legacyStopMethod != null)
                    ) {
                        // API 26/27 relaunch through the activity thread; any failure falls back to a plain recreate
                        try {
                            val token = ActivityRecreateHelper.tokenField.get(arg)
                            // The thread field is read only when a token exists, and both must be
                            // non-null for the bracket to run; if either is null, recreated stays
                            // false.
                            val activityThread = if (token != null) ActivityRecreateHelper.threadField.get(arg) else null
                            if (token != null && activityThread != null) {
                                val application = arg.application
                                val callbacks = ActivityRecreateHelper.RecreateCallbacks(arg)
                                // The callbacks are registered before the recreate call. The token
                                // task is queued on the main handler rather than run inline.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val mainHandler = ActivityRecreateHelper.mainHandler
                                mainHandler.post(CallbackTokenTask(callbacks, token))
                                try {
                                    if (!killProcess) {
                                        arg.recreate()
                                    } else {
                                        // Ten arguments are passed by position, so their count and
                                        // order must match the reflected method. If they don't,
                                        // invoke throws, and the outer catch leads to the plain
                                        // recreate.
                                        relaunchMethod!!.invoke(
                                            activityThread,
                                            token, null, null, 0, false, null, null, false, false
                                        )
                                    }
                                } finally {
                                    // The cleanup task is posted in finally, so it is queued even
                                    // when recreate or invoke throws; that exception then reaches
                                    // the catch below.
                                    mainHandler.post(CallbacksCleanupTask(application, callbacks))
                                }
                                // This is set only after the call returned normally, so a thrown
                                // exception still ends in the fallback recreate.
                                recreated = true
                            }
                        } catch (ignored: Throwable) {
                        }
                    }
                    if (!recreated) {
                        arg.recreate()
                    }
                }

            }


            5 -> {

                val arg = payload as Context

                ProfileInstaller.writeProfile(arg)

            }


            6 -> {

                @Suppress("UNCHECKED_CAST")
                val arg = payload as Function1<Any?, Unit>

                // The function is always invoked with null as its argument, so it must accept a
                // null input.
                arg.invoke(null)

            }


            7 -> {

                val arg = payload as AlbumPageContext

                arg.dispatchEvent(Event.EventPresets.SCALE)

            }


            8 -> {

                val arg = payload as DepthAnalysisLoader

                arg.scheduleProgress()

            }


            9 -> {

                val arg = payload as LayoutCameraTopSecondAuxiliaryViewBinding

                // Scrolls horizontally to the grid's left position with no vertical offset; for
                // example, a clAuxiliaryGrid.left of 240 gives scrollTo(240, 0).
                arg.scrollView.scrollTo(arg.clAuxiliaryGrid.left, 0)

            }


            10 -> {

                val arg = payload as CameraGuideController

                arg.advancePage()

            }


            11 -> {

                val arg = payload as CameraFilterPresenter

                arg.owner.pageContext.cameraAreaController.refresh()

            }


            12 -> {

                payload as WatermarkPrompt

            }


            13 -> {

                val arg = payload as PortraitCameraBottomMenuFragment

                PortraitCameraBottomMenuFragment.DEFAULT_INDEX
                // The shot count is shown and recording is set before the two visibility updates
                // that follow.
                arg.binding.tvShootCount.visibility = View.VISIBLE
                arg.recording = true
                arg.updateRemindTimeVisibility()
                arg.updateAlbumNameVisibility(false)

            }


            14 -> {

                val arg = payload as CameraAreaFragment

                CameraAreaFragment.INITIAL_STATE
                // This branch and the next two differ only in the fragment type and in how its
                // view model is reached; each sends ClickCaptureAction.
                arg.cameraViewModel.handleAction(CameraAction4.ClickCaptureAction)

            }


            15 -> {

                val arg = payload as CameraAreaFragment2

                CameraAreaFragment2.INITIAL_STATE
                arg.getDslrViewModel().handleAction(CameraAction4.ClickCaptureAction)

            }


            16 -> {

                val arg = payload as PortraitCameraAreaFragment

                arg.viewModel.handleAction(CameraAction4.ClickCaptureAction)

            }


            17 -> {

                val arg = payload as PortraitFacePanel

                // The panel's current tab is mapped to an adapter position, which is scrolled to
                // with offset 0 so that item sits at the start edge. Nothing happens when
                // layoutManager is null.
                arg.layoutManager?.scrollToPositionWithOffset(arg.getTabStartPosition(arg.state.tab), 0)

            }


            18 -> {

                val arg = payload as PageBraviNorPanelViewBinding

                arg.rvRecipe.scrollToPosition(0)

            }


            19 -> {

                val arg = payload as QuickGuideController

                arg.goForward()

            }


            20 -> {

                val arg = payload as CameraPreviewView2

                CameraPreviewView2.DEFAULT_VALUE

                // Without a surface texture the whole frame is skipped, including the buffer swap.
                val texture = arg.surfaceTexture
                if (texture != null) {

                    // updateTexImage latches the newest camera frame before the transform matrix
                    // is read, so the matrix belongs to that frame.
                    texture.updateTexImage()

                    val surfaceTexture = arg.surfaceTexture!!
                    surfaceTexture.getTransformMatrix(arg.transformMatrix)

                    // While the preview is paused, the frame is still latched but nothing is
                    // drawn, read or swapped.
                    if (!arg.pausePreview) {

                        val currentManager = GlContext.currentManager()
                        val width = arg.width
                        val height = arg.height

                        // A texture sized to the view is taken from the current GL manager and
                        // attached to the FBO adapter; renderPreview then receives this same
                        // texture.
                        val texture2 = currentManager.obtainTexture(width, height)
                        val fboAdapter = arg.cameraRenderImpl.getFboAdapter()
                        fboAdapter.attachTexture(texture2)

                        val renderer = arg.glRenderer
                        if (renderer != null) {

                            // Texture coordinates and the matrix are set before applyDarkColor
                            // runs with the camera texture id. All three calls are skipped when no
                            // renderer is set.
                            renderer.setTextureCoords(arg.textureCoords)
                            renderer.setTextureMatrix(arg.transformMatrix)
                            renderer.applyDarkColor(arg.textureId)
                        }

                        val adapter2 = arg.cameraRenderImpl.getFboAdapter()
                        adapter2.bindFramebuffer()
                        arg.cameraRenderImpl.renderPreview(texture2!!, width, height, arg.orientation)

                        // Histogram work needs the setting on and a device level other than 0.
                        // lastIndex advances only under that condition, so with lastIndex starting
                        // at 0, the frames at 0, 4 and 8 are read and those at 1, 2 and 3 are not.
                        if (CameraSettings.isUseHistogram() && DeviceCapability.current.level() != 0) {

                            // only every fourth frame feeds the histogram
                            if (arg.lastIndex % 4 == 0) {

                                val snapshot = GlUtil.readBitmap(arg.width, arg.height)

                                val histogramCallback = arg.histogramBitmapCallback
                                if (histogramCallback != null) {
                                    histogramCallback.accept(snapshot!!)
                                }
                            }

                            val nextIndex = arg.lastIndex + 1
                            arg.lastIndex = nextIndex
                        }

                        // genRecipeBitmapFlag is a one-shot request: one frame is read for the
                        // recipe thumbnail and the flag is cleared, whether or not a callback is
                        // set.
                        if (arg.genRecipeBitmapFlag) {

                            val pageBitmap = GlUtil.readBitmap(arg.width, arg.height)

                            val recipeThumbFlag = arg.recipeThumbBitmapCallback
                            if (recipeThumbFlag != null) {
                                recipeThumbFlag.accept(pageBitmap!!)
                            }

                            arg.genRecipeBitmapFlag = false
                        }

                        val handler = arg.previewHandler!!
                        val surface = arg.eglSurface
                        // The swap comes after all drawing and both bitmap reads, so those reads
                        // happen before the frame is presented.
                        EGL14.eglSwapBuffers(handler.core.display, surface)
                    }
                }

            }


            21 -> {

                val arg = payload as PurchaseView2

                val outerPageContext = arg.pageContext

                // Branches are tested top to bottom and the first match wins. BaseAlbumPageContext
                // is tested last, and any other page context gets no call.
                when (outerPageContext) {

                    is CameraAlbumPageContext -> {

                        outerPageContext.refreshVipState()
                        outerPageContext.onResumePage()
                    }

                    is PortfolioPageContext -> {

                        outerPageContext.notifyVipStateChanged()
                        outerPageContext.onResumePage()
                    }

                    is BaseAlbumPageContext -> {

                        outerPageContext.onResumePage()
                    }
                }

            }


            22 -> {

                payload as PreviewController.ProgressListener

            }


            23 -> {

                val arg = payload as CyriLixBottomFragment

                CyriLixBottomFragment.defaultFlag
                // The panel height becomes the canvas bottom margin; for example, a panel height
                // of 420 sends SetCanvasMarginBottom(420).
                arg.viewModel.handleEditAction(EditAction.SetCanvasMarginBottom(arg.getPanelHeight()))

            }


            24 -> {

                val arg = payload as BaseCameraSettingPageContext

                // Location updates start only when the page context still returns an activity.
                val settingActivity = arg.getActivity()

                if (settingActivity != null) {
                    LocationHelper.LocationHolder.INSTANCE.startLocationUpdates(settingActivity)
                }

            }


            25 -> {

                val arg = payload as EventCenter

                arg.busy = false

            }


            26 -> {

                val arg = payload as FlashTuneMenu

                val configModel = arg.getModelForType()
                val modelValue = arg.currentModel
                // The current model's value is copied into the model for the menu's type before
                // the preview refresh and the event.
                configModel.copyValueFrom(modelValue)

                PanelState.refreshPreview()
                // The event number passed, 26, equals this branch's taskId.
                arg.notifyEvent(26)

            }


            27 -> {

                val arg = payload as DateWheelController

                arg.refreshWheels()

            }


            28 -> {

                val arg = payload as FrameLogoMenu

                // findLogoIndex is called again for the scroll. A null binding or a negative index
                // skips the scroll.
                if (arg.binding != null && arg.presenter.findLogoIndex() >= 0) {
                    RecyclerScrollUtil.scrollIntoView(arg.binding!!.rv, arg.presenter.findLogoIndex())
                }

            }


            else -> {

                // Every taskId without its own branch lands here, so the payload must then be a
                // WatermarkLogoManager.
                val arg = payload as WatermarkLogoManager

                WatermarkLogoManager.watermarkDir

                // Each key becomes FileLocation(key, 0). A null key set leaves the list empty, and
                // the empty list is still posted.
                val list = ArrayList<FileLocation>()

                try {
                    val keys = arg.getMmkv().allKeys()
                    if (keys != null) {
                        for (key in keys) {
                            list.add(FileLocation(key, 0))
                        }
                    }
                } catch (e: Throwable) {
                    // On failure the list as built so far is posted with id 17, and the error is
                    // then rethrown to the caller of run.
                    MainThread.handler.post(SwitchTask2(17, arg, list))
                    throw e
                }
                // Only a complete read reaches this post; the main thread appends the entries and
                // marks the logos loaded, as on the failure path.
                MainThread.handler.post(SwitchTask2(17, arg, list))
            }
        }
    }
}
