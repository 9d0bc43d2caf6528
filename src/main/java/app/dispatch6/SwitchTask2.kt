/*
 * Runs one small job that other code packs into a Runnable as an integer op code, a receiver and
 * one argument. run() casts the receiver and the argument to the types its branch expects and does
 * that branch's work once. The jobs include removing keys from download bookkeeping and handing a
 * loaded config to queued callbacks. Others release GL and surface resources and then count down a
 * latch so a waiting thread can go on, remove a custom logo, or fit a view to an image's aspect
 * ratio. No state is kept between runs, and any op without its own branch (for example 0, 1, 2, 6,
 * 18, 22 or 23) falls into the final else.
 */
package app.dispatch6

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.opengl.EGLSurface
import android.util.Size
import android.view.Surface
import util2.FileUtils2
import app.selneTro.BriraRiaRenderNode
import app.velvanix.node.OneClickPresetLutNode
import app.beauty.preset.MorphAnimator
import app.bitmap.BitmapUtil
import app.camera.guide.GuideState
import app.camera.tasks.CameraAnimationUpdater
import app.concurrent.FutureFactory
import app.context.AppInfo
import app.depth.analysis.DepthAnalysisController
import app.geometry.GeometryUtils
import app.page.jumpconfirm.JumpToMainConfirmController
import app.preview3.PreviewController
import app.render3.AudioEncoder
import gl.util.GlUtil
import app.watermark.EditState
import app.watermark.FrameLogoMenu
import app.watermark.FrameLogoState
import app.ui.logo.FrameLogoPresenter
import app.dispatch7.ReleaseTask
import app.dispatch7.SurfaceEvent
import analytics.ThreadUtils
import bokeh.ResDownloadCallback
import assets.FrameResDownloadCallback
import callbacks.CallbackInvoker
import media.source.SourceEventHandler
import pageedit.BaseEditPage
import pool.Consumer
import task.WatermarkLogoManager
import thread.factory.FrameModelCache
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.debugTestVNNUtil.DebugTestVNNUtilActivity
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DepthPreviewGestureState
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.ShotSizeUpdater
import com.weltetec.depthEditor.app.page.cyriLix.render.CropPreviewNode
import com.weltetec.depthEditor.app.serviceManager.config.AppConfigVersionManager
import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.prilaren.focus.test.FocusTestActivity
import com.prilaren.vavcomposition.utils.file.FileLocation
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Runs one of several posted tasks, selected by [op], on [thiz] with [arg1].
 */
class SwitchTask2(
    val op: Int,
    val thiz: Any?,
    val arg1: Any?,
) : Runnable {

    /**
     * The casts to generic types such as List<FileLocation>, Function1, Consumer and Completer
     * cannot be checked at run time, so they are suppressed here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The caller must pair each op with the receiver and argument types its branch casts to; a
        // mismatch throws ClassCastException before any work is done.
        when (op) {
            26 -> {
                // Ops 26 and 25 only remove the given string key from a collection held by the
                // callback's manager.
                val thiz = thiz as ResDownloadCallback
                val name = arg1 as String
                thiz.manager.activeUrls.remove(name)
            }
            25 -> {
                val thiz = thiz as FrameResDownloadCallback
                val id = arg1 as String
                thiz.manager.pendingDownloads.remove(id)
            }
            24 -> {
                val thiz = thiz as AppConfigVersionManager
                val arg = arg1 as AppConfigVersion
                // The version is stored before the callbacks run because each callback is handed
                // thiz.appConfigVersion rather than the argument.
                thiz.appConfigVersion = arg
                for (cb in thiz.pendingCallbacks) {
                    cb.onResult(thiz.appConfigVersion)
                }
                // The flags change only after every queued callback has run, so a callback that
                // reads loaded or loading during onResult still sees the old values.
                thiz.loaded = true
                thiz.loading = false
                // Clearing after the loop means each callback queued at this point gets the result
                // exactly once.
                thiz.pendingCallbacks.clear()
            }
            21 -> {
                val thiz = thiz as BriraRiaRenderNode
                val arg1 = arg1 as FileLocation
                thiz.inputFile = arg1
            }
            20 -> {
                val thiz = thiz as OneClickPresetLutNode
                val arg1 = arg1 as String
                thiz.presetName = arg1
            }
            19 -> {
                val thiz = thiz as DepthPreviewGestureState
                // A null count is treated as 0, and both paths post the update event after the
                // assignment.
                val arg1 = arg1 as Int?
                if (arg1 != null) {
                    thiz.trialCount = arg1.toInt()
                    thiz.postUpdateEvent()
                } else {
                    thiz.trialCount = 0
                    thiz.postUpdateEvent()
                }
            }
            17 -> {

                val thiz = thiz as WatermarkLogoManager
                val arg1 = arg1 as List<FileLocation>
                // The locations are appended, not replaced, and loaded is set even when the list
                // is empty.
                thiz.locations.addAll(arg1)
                thiz.loaded = true
            }
            16 -> {
                val thiz = thiz as FrameLogoPresenter
                val arg1 = arg1 as app.ui.logo.FrameLogoMenu.LogoItem
                // Ops 16 and 12 remove a custom logo in the same three places: the manager's
                // locations, its preferences entry keyed by the absolute path, and the frame model
                // cache. They differ only in which UI is rebuilt and which event is posted.
                val logoManager = WatermarkLogoManager.InstanceHolder.instance
                val location = arg1.location
                logoManager.locations.remove(location)
                val editor: SharedPreferences.Editor = logoManager.getMmkv().edit()
                editor.remove(location.absPath).apply()
                thiz.rebuildItems()
                BaseEditPage.sendPageEvent()
                val executor = FrameModelCache.executor
                FrameModelCache.resetCustomLogo(arg1.location)
            }
            15-> {
                val thiz = thiz as BaseEditPageContext
                val arg1= arg1 as String
                val configPreset = EditPresetConfig.instance
                // If the id matches no preset, nothing happens. If the preset has no model id, no
                // category is selected but the preset is still applied.
                val presetParams = configPreset.findPresetById(arg1)
                if (presetParams != null) {
                    val modelId = configPreset.findModelIdByPreset(presetParams)
                    val menuHub =thiz.serviceManager
                    if (modelId!=null){
                        menuHub.presetPanelController.selectCategory(modelId)
                    }
                    // The preset id is replaced by this literal before the params are applied.
                    // presetLoaded is set only on this found path.
                    thiz.renderModel.presetModel.setPresetId("PRESET_PARAMS_NONE")
                    menuHub.presetPanelController.applyPreset(presetParams, false)
                    var presetController=menuHub.presetPanelController
                    presetController.presetLoaded=true
                }
            }
            14 -> {
                val thiz=thiz as DebugTestVNNUtilActivity
                val arg1=arg1 as Bitmap
                // If the activity is going away, the new bitmap is recycled at once so it is not
                // held. Otherwise the old bitmap is recycled before the new one replaces it, and
                // the wait screen is hidden.
                if (thiz.isDestroyed||thiz.isFinishing){
                    arg1.recycle()
                }else{
                    thiz.bitmap?.recycle()
                    thiz.bitmap=null
                    thiz.bitmap=arg1
                    thiz.setWaitScreen(false)
                }
            }
            13-> {
                val thiz=thiz as CropPreviewNode
                val arg1=arg1 as CropModel
                // Values are copied into the node's own crop model, so later changes to arg1 do
                // not reach the node.
                thiz.cropModel.copyValueFrom(arg1)
            }
            12 -> {
                val frameLogoItem=thiz as FrameLogoMenu.LogoItem
                val editState=arg1 as FrameLogoState
                val logoManager = WatermarkLogoManager.InstanceHolder.instance
                // This throws NullPointerException if the item has no location.
                val location = frameLogoItem.location!!
                logoManager.locations.remove(location)
                val editor: SharedPreferences.Editor = logoManager.getMmkv().edit()
                editor.remove(location.absPath).apply()
                val frameLogoModel2=editState.frameLogoModel2
                // The model is reset only when it is type 2 and points at the removed file.
                // Objects.equals keeps this comparison from throwing when either side is null.
                if (frameLogoModel2.type==2&& Objects.equals(frameLogoModel2.customFileLoc,frameLogoItem.location)){
                    frameLogoModel2.reset()
                }
                editState.buildItems()
                val executor = FrameModelCache.executor
                FrameModelCache.resetCustomLogo(frameLogoItem.location!!)
                EditState.postEditEvent()
            }
            11 -> {
                // arg1 is an array whose first latch may be null. The finally block counts that
                // latch down even if a release throws, so the waiting thread is not blocked
                // forever.
                thiz as PreviewController
                arg1 as Array<CountDownLatch?>
                val debug = PreviewController.DEBUG
                try {
                    // The render-thread side of what DispatchTask 26 set up: the texture pool
                    // and the video stage's renderer.
                    val pool = thiz.textureRenderer
                    // Each resource is set to null after release, so a second run skips it instead
                    // of releasing it twice.
                    if (pool != null) {
                        pool.release()
                        thiz.textureRenderer = null
                    }
                    // This cast throws if the preview's video stage is another implementation; the
                    // latch is still counted down through the finally block.
                    val stage = thiz.videoStage as preview3.PreviewController.VideoStageImpl
                    val player = stage.renderer
                    if (player != null) {
                        player.release()
                        stage.renderer = null
                    }
                } finally {
                    arg1[0]?.countDown()
                }
            }
            10 -> {
                val app_x_bean=thiz as CameraMediaBean
                val albumPreviewController=arg1 as AlbumPreviewController
                // The file size is read while this task runs, and the result is posted to the
                // album preview as a ShotSizeUpdater.
                ThreadUtils.post(ShotSizeUpdater(albumPreviewController, FileUtils2.getSizeMb(app_x_bean.path).toDouble()))
            }
            9 -> {
                thiz as AudioEncoder
                arg1 as CountDownLatch
                thiz.surface?.release()
                thiz.surface = null
                thiz.surfaceTexture?.release()
                thiz.surfaceTexture = null
                // A value of -1 means no texture is held, so the texture is deleted once and then
                // marked gone.
                if (thiz.oesTextureId != -1) {
                    GlUtil.deleteTexture(thiz.oesTextureId)
                    thiz.oesTextureId = -1
                }
                val eglSurface: EGLSurface? = thiz.eglSurface
                if (eglSurface != null) {
                    // The EGL surface is released through the encoder's GL context before the
                    // pipeline and renderers are released.
                    thiz.glContext.eglCore.releaseSurface(eglSurface)
                    thiz.eglSurface = null
                }
                thiz.pipeline?.release()
                thiz.pipeline = null
                thiz.effectRenderer?.release()
                thiz.effectRenderer = null
                thiz.overlayRenderer?.release()
                thiz.overlayRenderer = null
                thiz.glProgram?.release()
                // The latch is counted down only after every release above has returned, so the
                // waiter knows the GL resources are gone.
                arg1.countDown()
            }
            8-> {
                thiz as GuideState
                arg1 as CameraGuideController
                // The guide moves to page 1 only when it is not animating.
                if (!thiz.animating) {
                    arg1.setPageIndex(1)
                }
            }
            7 -> {
                // The callback and the counter holder are passed to the invoker together.
                CallbackInvoker.invokeWithCount(thiz as Function1<Int?, Unit>, arg1 as Ref.IntRef)
            }
            5 -> {
                // The event's first and second values are forwarded to the handler.
                thiz as SourceEventHandler.PendingEvent
                (arg1 as SourceEventHandler).onEvent(thiz.first, thiz.second)
            }
            4 -> {
                thiz as Consumer<SurfaceEvent>
                arg1 as Surface
                // The surface is wrapped in a SurfaceEvent with code 3 and handed to the consumer.
                thiz.accept(SurfaceEvent(3, arg1))
            }
            3 -> {
                thiz as ReleaseTask
                val completer = arg1 as FutureFactory.Completer<Any?>?
                thiz.perform()
                // The completer, which may be null, receives null only after perform() returns, so
                // its waiter resumes after the work is done.
                completer?.setValue(null)
            }

            else -> {
                // This branch fits glView to the image's aspect ratio inside the view's current
                // size, centred along the axis that is too long.
                thiz as FocusTestActivity
                arg1 as android.graphics.BitmapFactory.Options
                val width =  thiz.binding.glView.getWidth().toFloat()
                val height =  thiz.binding.glView.getHeight().toFloat()
                // Despite its name, outWidth here holds the image's width-to-height ratio. For a
                // 4000×3000 image it is 1.333. If outHeight is 0, the ratio is infinite and the
                // else branch gives a height of 0.
                val outWidth = (arg1.outWidth * 1.0f) / arg1.outHeight
                val floatRect: GeometryUtils.FloatRect
                // With a 1920×1080 view (ratio 1.778 > 1.333), the width becomes 1.333×1080 = 1440
                // with a left offset of 240. With a 1080×1920 view, the else branch gives a height
                // of 1080/1.333 = 810 with a top offset of 555.
                if (width / height > outWidth) {
                    val width2 = outWidth * height
                    floatRect = GeometryUtils.FloatRect(
                        (width / 2.0f) - (width2 / 2.0f),
                        0f,
                        width2,
                        height
                    )
                } else {
                    val height2 = width / outWidth
                    floatRect = GeometryUtils.FloatRect(
                        0f,
                        (height / 2.0f) - (height2 / 2.0f),
                        width,
                        height2
                    )
                }
                val layoutParams =  thiz.binding.glView.getLayoutParams()
                // Only the rectangle's size reaches the layout params; its offsets are not applied
                // here.
                layoutParams.height = floatRect.hInt()
                layoutParams.width = floatRect.wInt()
                 thiz.binding.glView.setLayoutParams(layoutParams)
            }
        }
    }
}
