/*
 * Runs one of many unrelated small actions picked by an integer code, casting the untyped target
 * and payload to whatever that branch expects. The caller must pair each code with matching
 * objects, or the cast throws ClassCastException before the branch does anything. The class keeps
 * no state of its own: each branch reads or changes state held by its target, such as models,
 * configs, layout params, download sets or render resources. Branches that release rendering
 * resources count down a latch in a finally block, so a thread waiting on them is always released.
 */
package app.dispatch6

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContent
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.RecordProgressListener
import com.weltetec.depthEditor.app.page.cyriLix.render.CropNode
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstBeautyViewBinding
import com.weltetec.frame.res.art.PhotoFrameArtConfigLoader
import java.io.File
import java.util.concurrent.CountDownLatch
import app.selneTro.DrateTecNode
import analytics2.Analytics
import app.beauty.preset.MiscUtils
import app.camera.beauty.BeautyPanel
import app.camera.beauty.BeautyPanel2
import app.camera.callback.CameraCallbackHandler
import app.camera.preview.CameraPreviewView2
import app.concurrent.FutureFactory
import app.config.coupon.CouponManager
import app.context.ThreadUtil
import app.dispatch7.CameraError
import app.dispatch7.DispatchResult
import app.dispatch7.DispatchUseCase
import app.dispatch7.SharedConstants
import app.dispatch7.SharedConstants.ResultCallback
import app.entitlement.PayRecordManager
import app.enhance.actions.BelleDorRunnable
import app.belledor.BelleDorOptionPageContext
import util2.JsonUtils
import app.media5.MediaInfo
import app.media2.ImageMediaManager
import app.render3.AudioEncoder
import app.task2.TaskFailureHolder
import app.preview.PreviewController
import app.navbar.BasePageActivity
import app.commonui.SavedTipDialog
import app.frame.config.FrameListConfig
import app.dslr.render.AbstractRenderModel
import frame.menu.FrameMenuPage
import util.DensityUtils
import assets.FrameResDownloadCallback
import bokeh.ResDownloadCallback
import video.render.VPGLRenderer
import config.DebugSettings

/**
 * Runs one of several small tasks, chosen by [type], on [target] with [payload].
 */
class TaskRunnable4(
    val type: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    /**
     * Each branch starts with unchecked casts of target and payload. Any code without its own
     * branch, such as 8 or 12, falls to the else branch and is treated as a preview-controller
     * release.
     */
    override fun run() {
        when (type) {
            4 -> {
                // Code 4 reports a CameraError with code 4 to the callback. The message includes
                // the target's string form.
                val targetSharedConstants = target as SharedConstants
                val callback = payload as ResultCallback
                val error = CameraError(4, "Not bound to a valid Camera [" + targetSharedConstants + "]", null)
                callback.onError(error)
            }
            5 -> {
                // Code 5 passes the payload result to the host's dispatch.
                val host = target as DispatchUseCase.DispatchHost
                val result = payload as DispatchResult
                host.dispatch(result)
            }
            6 -> {
                MiscUtils.throwIfNotNull(target)
                throw NullPointerException()
            }
            7 -> {
                MiscUtils.throwIfNotNull(target)
                throw NullPointerException()
            }
            9 -> {
                // Code 9 forwards the payload exception to the holder's listener through
                // onFailure.
                val callback = target as TaskFailureHolder
                val exception = payload as Exception
                callback.listener.onFailure(exception)
            }
            10 -> {
                // Because of type erasure, this cast only checks that the target is a one-argument
                // function. A wrong parameter type would fail only when it is invoked. A null
                // payload is passed through as null.
                val callback = target as (NoticeBoardContent?) -> Unit
                val item = payload as NoticeBoardContent?
                callback.invoke(item)
            }
            11 -> {
                val areaView = target as CameraAreaView2
                val listener = payload as RecordProgressListener

                // Code 11 copies the listener's last second into the record-time model and then
                // calls notifyChanged, so observers read the new value rather than the old one.
                areaView.pageContext.serviceStates.recordTimeModel.run {
                    currentTime = listener.lastSecond
                    notifyChanged()
                }
            }
            14 -> {
                val previewView = target as CameraPreviewView2
                val previewModel = payload as AbstractRenderModel
                // Code 14 hands the render model to the preview view's render implementation.
                previewView.cameraRenderImpl.updatePreviewModel(previewModel)
            }
            16 -> {
                val cropNode = target as CropNode
                val model = payload as CropModel
                // Copies values into the existing crop model instead of replacing it, so anything
                // already holding cropNode.cropModel sees the new values.
                cropNode.cropModel.copyValueFrom(model)
            }
            17 -> {
                val manager = target as CouponManager
                val onSuccess = payload as Runnable?
                try {
                    // Code 17 loads coupons from a JSON file under the app's internal files
                    // directory. If the file is missing, it returns without touching the coupon
                    // list or calling onSuccess.
                    val path = App.context.filesDir.toString() + File.separator + "config/coupon/coupon.json"
                    if (!File(path).exists()) {
                        return
                    }
                    // A read or parse failure is caught by the outer catch, which leaves the
                    // current coupons unchanged and skips onSuccess.
                    val couponList = JsonUtils.fromJson(ArrayList::class.java, util2.FileUtils2.readFile(path), Coupon::class.java) as ArrayList<Coupon>
                    val coupons = manager.coupons
                    try {
                        // Clearing then adding replaces the list contents in place.
                        // onCouponsLoaded runs before onSuccess, so if it throws, the inner catch
                        // logs the error and onSuccess is skipped.
                        coupons.clear()
                        coupons.addAll(couponList)
                        manager.onCouponsLoaded()
                        onSuccess?.run()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            18 -> {
                val pageContext = target as BaseEditPageContext
                val presetId = payload as String
                val editMenuHub = pageContext.serviceManager
                // Code 18 switches the tone-curve module's mode and dispatches the SCALE event
                // before any preset lookup. These steps run even when the preset id is unknown.
                pageContext.serviceManager.toneCurveModule.switchMode(9)
                pageContext.dispatchEvent(Event.EventPresets.SCALE)

                val presetConfig = EditPresetConfig.instance
                // If no preset matches the id, nothing is applied and presetLoaded keeps its
                // previous value.
                val item = presetConfig.findPresetById(presetId)
                if (item != null) {
                    val categoryConfig = presetConfig.findModelIdByPreset(item)
                    val presetPanelController: PresetPanelController = editMenuHub.presetPanelController
                    // A category is selected only when the preset maps to one. The preset itself
                    // is applied either way.
                    categoryConfig?.let { 
                        presetPanelController.selectCategory(it)
                    }
                    presetPanelController.applyPreset(item, true)
                    // presetLoaded is set only after applyPreset returns.
                    presetPanelController.presetLoaded = true
                }
            }
            19 -> {
                val pageMenuAdjust2 = target as FrameMenuPage
                val pageContext = payload as BasePageContext<*>?

                pageMenuAdjust2.frameChangePending = true
                pageMenuAdjust2.reloadFrameItems()

                val usedFrameId = pageMenuAdjust2.modelProvider.get().renderModel.frameModel.frameId
                // The purchase prompt appears only when not everything is unlocked, the current
                // frame is pro, and neither the camera benefit nor the "vip" record is valid.
                // Example: a pro frame, no vip and an inactive benefit call show(4); once vip is
                // valid, the same frame calls dismiss.
                if (DebugSettings.Holder.instance.isAllUnlocked().not() && FrameListConfig.getInstance().isPro(usedFrameId) &&
                    (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")).not()
                ) {
                    // A page context that is neither an edit nor a result context, or is null,
                    // gets no show or dismiss call.
                    when (pageContext) {
                        is BaseEditPageContext -> {
                            pageContext.purchaseHelper.show(4)
                        }
                        is BaseResultPageContext -> {
                            pageContext.statsDelegate.show(4)
                        }
                    }
                } else {
                    when (pageContext) {
                        is BaseEditPageContext -> {
                            pageContext.purchaseHelper.dismiss()
                        }
                        is BaseResultPageContext -> {
                            pageContext.statsDelegate.dismiss()
                        }
                    }
                }
            }
            20 -> {
                val node = target as DrateTecNode
                val bean = payload as ColorEditBean
                // Code 20 copies the bean into the node's existing color-edit bean, in the same
                // way as the crop branch.
                node.colorEditBean.copyValueFrom(bean)
            }
            21 -> {
                val pageContext = target as BaseImageEnhancePageContext
                val imagePath = payload as String
                // Code 21 saves the image to the album first, then posts a BelleDorRunnable with
                // code 1 to the UI thread, but only if the page has not finished.
                ImageMediaManager.saveToAlbum(pageContext.getActivity(), imagePath)
                if (!pageContext.finished) {
                    ThreadUtil.runOnUiThread(BelleDorRunnable(pageContext, 1))
                }
            }
            22 -> {
                val optionPageContext = target as BelleDorOptionPageContext
                val uri = payload as Uri?
                val context = optionPageContext.pageContext
                // Code 22 always hides the task session. Only a non-null uri also logs an
                // analytics event and shows the saved-tip dialog.
                if (uri == null) {
                    optionPageContext.enhanceContext.taskSession.hide()
                } else {
                    optionPageContext.enhanceContext.taskSession.hide()
                    Analytics.event("独立一键出片_最近任务页_保存成功次数")
                    val dialog = SavedTipDialog(context.getActivity() as Context)
                    dialog.show()
                }
            }
            23 -> {
                // Code 23 passes the save result's success flag to the callback as true or false.
                val isSaveSuccess = (target as MediaSaveResult).isSaveSuccess
                val callback = payload as (Boolean) -> Unit
                if (isSaveSuccess) {
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }
            24 -> {
                val activity = target as ElvoLiaActivity
                val mediaInfo = payload as MediaInfo
                val canvasArea = activity.binding!!.ivEnhanceCanvasArea
                // Code 24 fits the video inside the canvas while keeping its aspect ratio.
                // Example: a 1000×1000 canvas (ratio 1.0) with a video ratio of 2.0 takes the
                // first branch and gives 1000×500. With a video ratio of 0.5, the else branch
                // gives 500×1000.
                val canvasAspectRatio = canvasArea.width * 1f / canvasArea.height
                val videoAspectRatio = mediaInfo.aspectRatio
                var actualWidth: Int
                var actualHeight: Int
                // If the canvas height is 0, the ratio is Infinity or NaN, so the comparison is
                // false and the else branch produces a height of 0.
                if (canvasAspectRatio < videoAspectRatio) {
                    actualHeight = (canvasArea.width / videoAspectRatio).toInt()
                    actualWidth = canvasArea.width
                } else {
                    actualWidth = (canvasArea.height * videoAspectRatio).toInt()
                    actualHeight = canvasArea.height
                }
                // This is the empty band above the fitted video. In the 1000×500 example it is
                // (1000−500)/2 = 250; in the 500×1000 example it is 0.
                val playPauseViewTopMargin = (canvasArea.height - actualHeight) / 2

                val lp = activity.binding!!.pvPlayer.layoutParams as ConstraintLayout.LayoutParams
                lp.width = actualWidth
                lp.height = actualHeight
                activity.binding!!.pvPlayer.layoutParams = lp

                val lp2 = activity.binding!!.clProcessingText.layoutParams as ConstraintLayout.LayoutParams
                // The processing text's bottom margin is 12dp plus the band height, so it shifts
                // by the same amount as the letterboxing.
                lp2.bottomMargin = DensityUtils.dp2px(12f) + playPauseViewTopMargin
                activity.binding!!.clProcessingText.layoutParams = lp2
            }
            25 -> {
                val callback = target as FrameResDownloadCallback
                val resId = payload as String
                // Code 25 removes the resource id from the download manager's pending set.
                callback.manager.pendingDownloads.remove(resId)
            }
            26 -> {
                val loader = target as PhotoFrameArtConfigLoader
                val map = payload as Map<*, *>
                // Code 26 makes an unchecked cast to a String-keyed config map. putAll overwrites
                // existing keys, and loaded is set only after the merge finishes.
                loader.configs.putAll(map as Map<String, com.weltetec.frame.res.art.BelneLiaConfig>)
                loader.loaded = true
            }
            27 -> {
                val callback = target as ResDownloadCallback
                val resId = payload as String
                // Code 27 removes the resource id from the manager's active URLs.
                callback.manager.activeUrls.remove(resId)
            }
            28 -> {
                val renderer = target as VPGLRenderer
                val latch = payload as CountDownLatch
                try {
                    // Code 28 releases the output surface and clears it, then makes the EGL
                    // surface current before releasing it and the EGL core. The finally block
                    // counts down the latch even if one of these calls throws.
                    renderer.surface.release()
                    renderer.surface = null
                    renderer.eglEnv.let { eglCore ->
                        eglCore.makeCurrent(renderer.eglSurface)
                        eglCore.releaseSurface(renderer.eglSurface)
                        eglCore.release()
                    }
                } finally {
                    latch.countDown()
                }
            }
            else -> {
                val previewController = target as PreviewController
                // Here the latch arrives in the first slot of an array. A null slot is skipped,
                // and an exception from the renderer release is logged instead of rethrown, so the
                // countdown still runs.
                val latch = payload as Array<CountDownLatch?>
                try {
                    previewController.renderer.release()
                } catch (e: Exception) {
                    Log.e("PreviewController", "release: ", e)
                } finally {
                    latch[0]?.countDown()
                }
            }
        }
    }
}
