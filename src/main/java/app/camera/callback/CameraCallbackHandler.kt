package app.camera.callback

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.CameraOverlayFragment

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.concurrent.FutureFactory
import app.dispatch7.CameraInstance
import app.dispatch7.CameraSortState
import app.dispatch7.CaptureProcessorPipeline
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.gate.Availability
import app.dalnoza.menu.FlareMenuPage
import arch.Cache
import camerautil.ContextHelper
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import util.FileHelper
import util.timed.PlayerEvents

/**
 * The value of kind decides what target must be, so each branch casts it; a mismatched pair throws
 * ClassCastException when the callback fires.
 */
internal class CameraCallbackHandler(
    private val target: Any,
    private val kind: Int,
) : FutureFactory.Resolver, Cache, PlayerEvents.PlayerListener, Availability, DoubleBufferList.ItemUpdater {
    /**
     * Returns a tag naming the future; kind 0 queues the work, and kinds 1 and others only store
     * the completer.
     */
    override fun resolve(handle: FutureFactory.Completer<*>): String? = when (kind) {
        0 -> {
            val step = target as CameraOverlayFragment
            step.executor.execute(TaskRunnable(0, step, handle))
            "addCaptureRequestOptions"
        }

        1 -> {
            val self = target as CaptureProcessorPipeline
            // The completer is assigned while holding the target's own lock, so reads of closer
            // under that lock see it.
            synchronized(self.lock) {
                self.closer = handle
                "CaptureProcessorPipeline-close"
            }
        }

        else -> {
            val self2 = target as CameraSortState
            synchronized(self2.lock) {
                self2.closer = handle
                "ProcessingImageReader-close"
            }
        }
    }

    override fun invoke(undoCmd: Any) {
        when (kind) {
            else -> {
                undoCmd as FileHelper.PlaybackListener
            }
        }
    }

    override fun apply(input: Any?): Any? {
        val context = target as Context
        val cameraInstance = input as CameraInstance
        // Hands the created camera instance to the shared provider and returns it
        val provider = androidx.camera.lifecycle.d_2.f
        provider.e = cameraInstance
        ContextHelper.resolve(context)
        return provider
    }

    override fun update(
        position: Int,
        e1: BufferItem,
        t1: BufferItem,
    ): Boolean {
        val page = target as FlareMenuPage
        val info = e1 as LensListItemInfo
        t1 as LensListItemInfo
        val equals = TextUtils.equals(info.utilItemId, page.flareModel.flareId)
        // Reports no change when the selection flag already matches, so only items whose state
        // actually flips are rebound.
        if (info.isSelected == equals) {
            return false
        }
        info.isSelected = equals
        return true
    }

    override fun isAvailable(): Boolean {
        val activity: Activity? = (target as CameraAreaView2).pageContext.activity
        // Callbacks are treated as available only while the activity exists and is neither
        // destroyed nor finishing.
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }
}
