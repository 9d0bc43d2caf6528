/*
 * Routes one consumed value to a handler chosen by kind, casting target and value to the types
 * that kind expects; a mismatch throws ClassCastException. Kinds 0, 2, 3 and 4 take a nullable
 * PhotoResult. For those, null runs a fallback path, and a value asks the camera for the photo
 * with a follow-up consumer. Kind 7 gates image enhancement on a content check, 8 posts a report
 * list, and 9 forwards to another consumer. Kind 6 and any other value match no branch and do
 * nothing.
 */
package app.camera.tasks

import album.BaiduImageDetect
import album.CensorKeyConsumer
import analytics.ThreadUtils
import app.beauty2.BeautyPresets
import app.camera.callback.PhotoResultConsumer
import app.context.ThreadUtil
import app.dispatch6.DispatchRunnable2
import app.dispatch6.DispatchRunnable4
import app.enhance.actions.ActionRunnable
import app.imageutils.CommonUtils
import scope.PrjFileHelper
import app.camera.histogram.HistogramPanelView
import app.task.dispatch.DispatchRunnable
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.melmemex.entity.QueryReportListResponse
import com.weltetec.depthEditor.app.page.album.entity.CensorKeyConfig
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CenterAreaResultConsumer
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.ResultConsumer as PhotoTakenCallback
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.PortraitCameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.reportlist.ReportListPageContext
import pool.Consumer

/** Handles a consumed value in the way selected by [kind]. */
class ResultConsumer(
    private val target: Any,
    private val kind: Int
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val view = target as CameraAreaView2
                val result = o as PhotoResult?
                if (result == null) {
                    // A null result means no photo. The fallback is posted and both the
                    // controller's and the view's capturing flags are cleared, so neither stays
                    // set.
                    ThreadUtils.post(DispatchRunnable4(view, 7))
                    view.pageContext.cameraAreaController.capturing = false
                    view.photoCapturing = false
                } else {
                    val time = System.currentTimeMillis()
                    val beautyParams = BeautyPresets.basicParams
                    val t = System.currentTimeMillis()
                    // The same result goes both to the controller and into the follow-up consumer;
                    // a null controller throws here.
                    view.cameraController!!.takePhotoBitmap(result, PhotoResultConsumer(view, result))
                }
            }
            1 -> {
                val panel = target as HistogramPanelView
                val angle = o as Float
                // The float value is applied directly as the straighten view's rotation.
                panel.binding.vStraighten.setRotation(angle)
            }
            2 -> {
                val view = target as CameraAreaFragment
                val result = o as PhotoResult?
                val event = CameraAreaFragment.INITIAL_STATE
                // The task is built first so the null path runs it at once. A result instead hands
                // it to the consumer for later.
                val task = DispatchRunnable2(view, 14)
                if (result == null) {
                    task.run()
                } else {
                    // With no camera view the result is dropped and the task is never run.
                    if (view.cameraView != null) {
                        view.cameraView!!.takePhoto(result, CensorKeyConsumer(view, 1, result, task))
                    }
                }
            }
            3 -> {
                val fragment = target as CameraAreaFragment2
                val result = o as PhotoResult?
                val event = CameraAreaFragment2.INITIAL_STATE
                // Same pattern as kind 2: run at once on null, or passed along with the result.
                val task = DispatchRunnable4(fragment, 11)
                if (result == null) {
                    task.run()
                } else {
                    if (fragment.cameraView != null) {
                        fragment.cameraView!!.takePhoto(
                            result,
                            PhotoTakenCallback(fragment, 0, result, task)
                        )
                    }
                }
            }
            4 -> {
                val fragment = target as PortraitCameraAreaFragment
                val result = o as PhotoResult?
                val task = androidx.activity.UiActionTask(fragment, 8)
                if (result == null) {
                    task.run()
                } else {
                    // As in kinds 2 and 3, a missing camera view means neither the photo nor the
                    // task runs.
                    if (fragment.cameraView != null) {
                        fragment.cameraView!!.takePhoto(
                            result,
                            CenterAreaResultConsumer(fragment, 0, result, task)
                        )
                    }
                }
            }
            5 -> {
                target as BraviNorPanel
                o as Boolean
            }
            7 -> {
                val context = target as ImageEnhancePageContext
                val config = o as CensorKeyConfig?
                if (config != null) {
                    // Both keys come from the config's android section and are decrypted before
                    // they are set as credentials.
                    val apiKey = config.android.apiKey
                    val secretKey = config.android.secretKey
                    BaiduImageDetect.setCredentials(
                        CommonUtils.decryptString(
                            apiKey,
                            "YOUR_DECRYPT_KEY"
                        ), CommonUtils.decryptString(
                            secretKey,
                            "YOUR_DECRYPT_KEY"
                        )
                    )

                    // The image at context.imagePath is checked. If allowed, work continues;
                    // otherwise the refusal is reported and the terms dialog state is posted to
                    // the main thread.
                    if (BaiduImageDetect.isImageAllowed(context.imagePath)) {
                        context.runIfActive()
                    } else {
                        PrjFileHelper.reportSuperClearErrorClick()
                        val dialog = context.termsTipsState
                        // Throws a NullPointerException before posting if the dialog state is
                        // null.
                        java.util.Objects.requireNonNull(dialog)
                        ThreadUtil.postOnMain(DispatchRunnable(dialog, 14))
                    }
                } else {
                    // Without a config the check is skipped and work continues unchecked.
                    context.runIfActive()
                }
                // Posted to the main thread in every case, after whichever branch ran.
                ThreadUtil.postOnMain(SelneTroTaskRunnable(context, 15))
            }
            8 -> {
                val context = target as ReportListPageContext
                // The response, which may be null, is passed on unchanged in a posted
                // ActionRunnable.
                val result = o as QueryReportListResponse?
                ThreadUtils.post(ActionRunnable(4, context, result))
            }
            9 -> {
                // The cast is unchecked, and the value is forwarded as received.
                val consumer = target as Consumer<Any?>
                consumer.accept(o)
            }
        }
    }
}
