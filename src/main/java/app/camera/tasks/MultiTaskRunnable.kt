/*
 * Runs one of three jobs chosen by kind, casting its four arguments to the types that job expects.
 * Kind 0 saves the original capture when storage and bitmap allow, then always posts a deferred
 * camera task. Kind 1 decides how a depth-processing request proceeds, based on a board response
 * and the user's entitlements. Any other kind loads beauty, project and makeup settings into a
 * makeup render node and publishes its face points through DalnoZaUtils.
 */
package app.camera.tasks

import android.graphics.Bitmap
import analytics.ThreadUtils
import analytics2.Analytics
import app.aperture.DepthModeController
import app.aperture.ProcessStateConsumer
import app.camera.callback.DeferredCameraTask
import app.entitlement.PayRecordManager
import app.dalnoza.DalnoZaUtils
import app.serviceapi.InferenceApi
import app.util3.StorageInfo
import app.view.layout.BitmapUtils
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMakeupNode
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.blur.settings.EditPromotionContext
import tracking2.FrameSequence
import java.util.HashMap

class MultiTaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Runnable {
    /**
     * The argument order changes here: the view goes to third and the bean to fourth, matching the
     * casts in kind 0.
     */
    constructor(
        bitmap1: Bitmap?,
        bitmap2: Bitmap?,
        bean: PhotoResult?,
        view: CameraAreaView2
    ) : this(0, bitmap1, bitmap2, view, bean)
    override fun run() {
        when (kind) {
            0 -> {
                val bitmap = first as Bitmap?
                val bmp = second as Bitmap?
                val view = third as CameraAreaView2
                val bean = fourth as PhotoResult?
                val hasSpace = StorageInfo.hasEnoughSpace(0L)
                // Saving needs both enough space and a valid bitmap. Bean must then be non-null,
                // because its bytes are read with !!.
                if (hasSpace && BitmapUtils.isValid(bitmap)) {
                    System.currentTimeMillis()
                    CameraAreaView2.saveOriginalPhoto(
                        view, bitmap!!, bean!!.bytes, false, bmp, 12
                    )
                }
                System.currentTimeMillis()
                // Posted whether or not a save ran, with hasSpace passed along as its flag.
                ThreadUtils.post(DeferredCameraTask(1, view, hasSpace))
            }
            1 -> {
                val controller = first as DepthModeController
                val response = second as BoardResponse?
                val task = third as DepthServerTask?
                val context = fourth as EditPromotionContext
                // A null response falls through to the entitlement check, as does a response whose
                // cnDepthApi is 1. Any other cnDepthApi value ends here.
                if (response != null) {
                    if (response.cnDepthApi != 1) {
                        if (controller.switchTarget == 1) {
                            context.depthModeLoadingState.stop()
                        }
                        // The board is the page's scale UI, which the subject switch's board
                        // answer (album.MultiTaskRunnable kind 1) shows the same way.
                        val depthTrack = context.scaleUIController
                        val event = Event.EventPresets.SCALE
                        // The shown flag makes the SCALE event dispatch only once, however many
                        // failing responses arrive.
                        if (!depthTrack.shown) {
                            depthTrack.shown = true
                            depthTrack.pageContext.dispatchEvent(event)
                        }
                        Analytics.trackEvent("景深_极致模式_处理失败_公告板弹出")
                        return
                    }
                }
                // Example: with no benefit, no VIP and a null task, control goes to the pro-card
                // query. With VIP and a non-null task, that task is observed instead of a new
                // server task being started.
                if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") || (task != null && task.isRunningServer())) {
                    if (task != null) {
                        controller.observeTask(task, 1, 1)
                    } else {
                        controller.startDepthServerTask()
                    }
                } else {
                    // The depth pro-card query hands on the first card's count.
                    InferenceApi.queryProCard(
                        ProcessStateConsumer(
                            controller, context, task
                        )
                    )
                }
            }
            else -> {
                val renderNode = first as ElvoLiaMakeupNode
                val beautyModel = second as TuneBeautyModel
                val projectPath = third as String
                val params = fourth as HashMap<String, Float>
                val model = renderNode.beautyModel
                model.copyValueFrom(beautyModel)
                renderNode.projectPath = projectPath
                val local = renderNode.makeupParams
                // Clearing before putAll replaces the node's makeup map outright, so keys missing
                // from params do not survive from an earlier run.
                local.clear()
                local.putAll(params)
                val shader = FrameSequence.fromList(renderNode.beautyModel.facePoint)
                // These are shared static fields, overwritten by each run of this kind.
                DalnoZaUtils.sharedFloats = shader.serialize()
                DalnoZaUtils.faceArr = shader
                System.currentTimeMillis()
            }
        }
    }
}
