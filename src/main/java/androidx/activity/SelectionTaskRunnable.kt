/*
 * Runs one of five callback tasks picked by selector a, with payloads in c, d and b. The tasks
 * are: reporting a failed intent-sender launch as an activity result, forwarding a
 * capture-sequence abort, querying two notice-board endpoints and reporting the combined answer,
 * scrolling a preset list, or passing a picked colour point to a page. Each branch casts c and d
 * to its own types, so the selector must match the payloads.
 */
package androidx.activity

import android.content.Intent
import android.content.IntentSender
import android.graphics.PointF
import android.hardware.camera2.CameraCaptureSession
import androidx.activity.result.ActivityResultRegistry
import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import dratetec.HsvCircleListener
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import app.network.board.BoardFlagCallback
import app.network.board.NoticeBoardApi
import app.network.board.NoticeBoardCallback
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContent
import util.MainThread

class SelectionTaskRunnable : Runnable {
    @JvmField
    val a: Int

    @JvmField
    val b: Int

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    constructor(b: Int, d: String, c: (Any?, Boolean) -> Unit) {
        // Fixes selector 2: d is the switch key, c the result callback and b the board config
        // argument.
        a = 2
        this.b = b
        this.c = c
        this.d = d
    }

    constructor(c: Any?, b: Int, d: Any?, a: Int) {
        this.a = a
        this.c = c
        this.b = b
        this.d = d
    }

    /**
     * Second general form, with order c, d, b, a; both general constructors take the selector
     * last.
     */
    constructor(c: Any?, d: Any?, b: Int, a: Int) {
        this.a = a
        this.c = c
        this.d = d
        this.b = b
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (a) {
            0 -> {
                val registry = c as ActivityResultRegistry
                val exception = d as IntentSender.SendIntentException
                // Result code 0 is Activity.RESULT_CANCELED; the exception travels as an extra on
                // an intent with the intent-sender request action.
                registry.dispatchResult(
                    b, 0,
                    Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                )
            }
            1 -> {
                val callbackWrapper = c as CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper
                val session = d as CameraCaptureSession
                // Passes the session and b, as the sequence id, straight to the wrapped callback.
                callbackWrapper.mWrappedCallback.onCaptureSequenceAborted(session, b)
            }
            2 -> {
                val callback = c as Function2<Any?, Boolean, Unit>
                val switchKey = d as String
                try {
                    val notice = Ref.ObjectRef<NoticeBoardContent?>()
                    val switchOn = Ref.BooleanRef()
                    // Waits for both board requests before reporting
                    val latch = CountDownLatch(2)
                    val service = NoticeBoardApi.service
                    service.fetchApiFlags(3).enqueue(BoardFlagCallback(latch, switchKey, switchOn))
                    service.fetchBoardConfig(b).enqueue(NoticeBoardCallback(latch, notice))
                    // Blocks the running thread until both enqueued callbacks count the latch
                    // down.
                    latch.await()
                    val element = notice.element
                    // The flag is true only if the switch came back on and a notice arrived; for
                    // example, a switch that is on with no notice gives (null, false).
                    callback.invoke(element, switchOn.element && element != null)
                } catch (e: Exception) {
                    // Any exception, including an interrupted await, reports (null, false) on the
                    // main thread through MultiActionRunnable selector 5.
                    MainThread.post(MultiActionRunnable(callback, 5))
                }
            }
            3 -> {
                val panelView = c as BraviNorPanel
                val binding = d as PageBraviNorPanelViewBinding
                val rvPreset = binding.rvPreset
                // Index b goes to scrollWhenLaidOut together with the binding's rvPreset.
                BraviNorPanel.scrollWhenLaidOut(rvPreset, b)
            }
            else -> {
                val task = c as HsvCircleListener
                val point = d as PointF
                // Every selector other than 0 to 3 lands here; b and the point go to the
                // listener's page.
                task.page.onColorPicked(b, point)
            }
        }
    }
}
