/*
 * Runs one task chosen by kind, casting its three arguments to the types that kind expects. Kinds
 * cover ending a recording, binding the camera provider, estimating export time, saving an
 * exported video, delivering loaded lists to waiting callbacks, forwarding a gesture, and any
 * other kind prepares a face overlay. In kinds 4 and 6 the loaded data is stored first, callbacks
 * get it next, and only then are the flags set and the callback list cleared. So callbacks see the
 * new data, but flags still show loading while they run.
 */
package app.camera.tasks

import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo
import analytics.ThreadUtils
import android.util.Log
import android.view.ViewGroup
import app.camera.preview.CameraView
import app.task4.DemoEntryTask
import app.task4.MediaExporter
import facefilter.FaceOverlayFilter
import sydeza.BeautyRenderParams
import app.gl6.GlTexture
import app.media5.MediaInfo
import colordata.ColorModel
import app.task.dispatch.TuneParamsManager
import util.MainThread
import app.util3.MediaUtil
import util.callback.ActionHandler
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.RecordProgressListener
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.PrinoNexGesture
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import java.util.ArrayList
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.ceil

/** Runs one of several tasks selected by [kind] with up to three arguments. */
class TaskRunner(
    private val arg1: Any?,
    private val kind: Int,
    private val arg2: Any?,
    private val arg3: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val bean = arg1 as CameraMediaBean?
                val view = arg2 as CameraAreaView2
                val listener = arg3 as RecordProgressListener
                // A null bean ends the capture: flows stop, the elapsed-second counter and record
                // timer reset, and the grid controller is locked with a fixed index.
                if (bean == null) {
                    val map = CameraAreaView2.SIZE_LABEL_MAP
                    view.finishCapture()
                    CameraAreaView2.stopAllCaptureFlows(view)
                    listener.lastSecond = 0
                    view.pageContext.serviceStates.recordTimeModel.reset()
                    val toast = view.pageContext.updateController.gridController
                    toast.index = 2131888928
                    toast.lock()
                } else {
                    // ApplySettingsTask kind 2 runs after 100 ms, while the task holding the bean
                    // is posted at once.
                    ThreadUtils.postDelayed(100L, ApplySettingsTask(view, 2))
                    // The bean and listener move to TaskDispatcher kind 0, posted without delay.
                    ThreadUtils.post(TaskDispatcher(view, 0, listener, bean))
                }
            }
            1 -> {
                val view = arg1 as CameraView
                val future = arg2 as Future<*>
                val selector = arg3 as CameraSelector
                val initialState = CameraView.INITIAL_STATE
                try {
                    // future.get() blocks until the provider is ready. Its exceptions, like a
                    // failed cast, land in the catch and report state 1001.
                    view.cameraProvider = future.get() as ProcessCameraProvider
                    if (view.config != null) {
                        // Lens support is checked before the selector is chosen.
                        view.config!!.checkLensSupport(view)
                    }
                    // The back lens is chosen only for the back camera selector when the config allows it;
                    // otherwise the config's selector is kept.
                    if (selector == CameraSelector.DEFAULT_BACK_CAMERA) {
                        // A null config throws here, and the catch reports 1001.
                        if (view.config!!.canUseBack) {
                            view.config!!.cameraSelector = selector
                            CameraSettingManager.instance.useFrontCamera = false
                        }
                    }
                    // Views are set up before use cases are configured, and state 1002 is reported
                    // only after both succeed.
                    view.initViews()
                    view.configureUseCases()
                    if (view.stateCallback != null) {
                        view.stateCallback!!.onStateChange(1002)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (view.stateCallback != null) {
                        view.stateCallback!!.onStateChange(1001)
                    }
                }
            }
            2 -> {
                val action = arg1 as ActionHandler
                val progressVal = arg2 as Float
                val startTime = arg3 as AtomicLong
                // The start time is set once, on the first progress under 0.1 while still zero.
                if (progressVal < 0.1 && startTime.get() == 0L) {
                    startTime.set(System.currentTimeMillis())
                }
                action.progress = progressVal
                // The estimate is made once, at the first progress over 0.1. It is elapsed time
                // divided by progress, in whole seconds: at progress 0.2 after 3000 ms, 1/0.2 ×
                // 3000 / 1000 = 15, and ceil gives 15.
                if (progressVal > 0.1 && action.estimateTime == 0) {
                    action.estimateTime = ceil((1.0f / progressVal * (System.currentTimeMillis() - startTime.get()) / 1000.0f).toDouble()).toInt()
                    Log.e(
                        "TAG",
                        "exportVideo:estimateTime " + action.estimateTime
                    )
                }
                val event = Event.EventPresets.SCALE
                // The SCALE event is sent on every progress update, whether or not an estimate was
                // made.
                action.pageContext.dispatchEvent(event)
            }
            3 -> {
                val listener = arg1 as MediaExporter.ExportProgressListener
                val outputPath = arg2 as String
                val mediaInfo = arg3 as MediaInfo
                // The file name comes from the current time in milliseconds plus ".mp4".
                val displayName = System.currentTimeMillis().toString() + ".mp4"
                // The album entry takes the source video's duration in milliseconds (durationS
                // holds microseconds), as the other saves pass theirs.
                val saveVideoToAlbum = MediaUtil.saveVideoToAlbum(App.context, outputPath, displayName, mediaInfo.durationS / 1000L)
                val success = saveVideoToAlbum.isSaveSuccess()
                // Only the save's success flag goes back, posted to the main thread with the
                // listener.
                MainThread.post(DemoEntryTask(0, listener, success))
            }
            4 -> {
                val manager = arg1 as TuneParamsManager
                val items = arg2 as List<TuneParamsListItemInfo>
                val map = arg3 as Map<String, TuneParamsListItemInfo>
                // Both the list and the map are replaced before any callback runs, so callbacks
                // read the new list.
                manager.paramItems = items
                manager.paramItemMap = map
                for (callback in manager.callbacks as ArrayList<ResultCallback<Any?>>) {
                    callback.onResult(manager.paramItems)
                }
                // The flags change after the callbacks; clearing the list keeps a later load from
                // calling them again.
                manager.loadScheduled = false
                manager.ready = true
                manager.callbacks.clear()
            }
            // The event and view group go straight to the gesture's dispatchState.
            5 -> {
                (arg1 as PrinoNexGesture).dispatchState(arg2 as Event, arg3 as ViewGroup)
            }
            6 -> {
                val loader = arg1 as RemoteConfigLoader<Any?>
                val items = arg2 as List<Any?>
                val onPostLoad = arg3 as Runnable?
                loader.items = items
                // The optional hook runs after the items are stored and before any callback; null
                // skips it.
                onPostLoad?.run()
                for (callback in loader.callbacks as ArrayList<ResultCallback<Any?>>) {
                    callback.onResult(loader.items)
                }
                loader.loaded = true
                loader.fetching = false
                loader.callbacks.clear()
            }
            else -> {
                // Every kind outside 0 to 6, negatives included, lands here.
                val brp = arg1 as BeautyRenderParams
                val filter = arg2 as FaceOverlayFilter
                val texture = arg3 as GlTexture
                // The freckles layer gets the face mesh's vertices before the parameter is
                // applied to the model.
                filter.vertexBuffer = brp.buildFaceLandmarkBuffer()
                // A new ColorModel is made on each run and filled by applyHandlerValue.
                val model = ColorModel()
                val w = texture.width
                brp.applyHandlerValue(18, 0, model)
            }
        }
    }
}
