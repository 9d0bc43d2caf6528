package app.log

import analytics2.Analytics
import app.context.AppInfo
import app.eventbus.meta.QueueNode
import app.page.overlay.OneShotEventTrigger
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.databinding.PageCameraZenteRioFilterNameTipViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioPermissionTipViewBinding
import com.weltetec.depthEditor.databinding.PageEditTuneBeautyBodyDetectDialogBinding

// Shared holder: `binding` is a view binding or the queue head, `state` its state or the queue tail;
// `kind` selects which view is handled.
open class TipViewHolder(val kind: Int) {
    var binding: Any? = null
    var state: Any? = null

    /**
     * Kind 3 is neither 0 nor handled specially, so inflateTip and update take their else
     * branches.
     */
    constructor() : this(3) {
        binding = "\u6838\u5fc3\u6570\u636e"
        state = "\u6838\u5fc3\u6570\u636e"
    }

    /**
     * Appends at the tail and wakes any thread waiting in take. An empty queue has both head and
     * tail null.
     */
    @Synchronized
    fun enqueue(node: QueueNode) {
        val tail = state as QueueNode?
        if (tail != null) {
            tail.next = node
        } else {
            // A head without a tail breaks the rule that both are null together, so this throws.
            if (binding != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            binding = node
        }
        state = node
        (this as java.lang.Object).notifyAll()
    }

    /**
     * Inflates only when no binding exists, so repeated calls reuse the attached view. Passing
     * true attaches it to parent.
     */
    fun inflateTip(parent: ViewGroup) {
        when (kind) {
            0 -> {
                if (binding == null)
                    binding = PageCameraZenteRioFilterNameTipViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            }
            else -> {
                if (binding == null)
                    binding = PageCameraZenteRioPermissionTipViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            }
        }
    }

    /**
     * A null state does nothing. A hidden state removes the view and clears the binding, so the
     * next show inflates a new one.
     */
    fun update(event: Event, parent: ViewGroup) {
        when (kind) {
            0 -> {
                (state as FilterNameTipState?)?.let {
                    if (!it.show) {
                        (binding as PageCameraZenteRioFilterNameTipViewBinding?)?.let { tipBinding ->
                            parent.removeView(tipBinding.root)
                            binding = null
                        }
                        return
                    }
                    inflateTip(parent)
                    (binding as PageCameraZenteRioFilterNameTipViewBinding).tvTip.setText(it.text)
                }
            }
            else -> {
                (state as OneShotEventTrigger?)?.let {
                    if (!it.pending) {
                        (binding as PageEditTuneBeautyBodyDetectDialogBinding?)?.let { dialogBinding ->
                            dialogBinding.lottieAnimView.playAnimation()
                            parent.removeView(dialogBinding.root)
                            binding = null
                        }
                        return
                    }
                    // Inflates only on the first pending update, and does not inflate again while
                    // the binding is kept.
                    if (binding == null)
                        binding = PageEditTuneBeautyBodyDetectDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                            this.lottieAnimView.playAnimation()
                        }
                }
            }
        }
    }

    /**
     * Removes and returns the head, or null when empty. Taking the last node also clears the tail.
     */
    @Synchronized
    fun poll(): QueueNode? {
        val head = binding as QueueNode?
        if (head != null) {
            binding = head.next
            if (binding == null) {
                state = null
            }
        }
        return head
    }

    // Waits at most one second for a node before polling.
    @Synchronized
    @Throws(InterruptedException::class)
    fun take(): QueueNode? {
        // This is checked once, not in a loop, so a timeout or spurious wakeup can still return
        // null.
        if (binding == null) {
            (this as java.lang.Object).wait(1000)
        }
        return poll()
    }

    fun logActionPrimary(action: String) {
        Analytics.logPrimary(action)
    }

    fun logActionSecondary(action: String) {
        Analytics.logSecondary(action)
    }

    fun logActionTertiary(action: String) {
        Analytics.logTertiary(action)
    }

    fun setElvoLiaState(elvoLiaState: OneShotEventTrigger) {
        state = elvoLiaState
    }

    /**
     * Stores the state first. Showing fills the title and content, and hiding detaches the view.
     */
    fun updatePermissionTip(
        parent: ConstraintLayout,
        state: CameraPermissionTipsViewState
    ) {
        this.state = state
        if (state.show) {
            inflateTip(parent)
            val permissionTipBinding: PageCameraZenteRioPermissionTipViewBinding? = binding as PageCameraZenteRioPermissionTipViewBinding?
            if (permissionTipBinding != null) {
                permissionTipBinding.tvPermissionTipsTitle.setText(state.titleResId)
                // The content resource is a format string whose first argument is the app name.
                permissionTipBinding.tvPermissionTipsContent.text = String.format(parent.context.getString(state.contentResId), AppInfo.getAppName())
            }
        } else {
            val permissionTipBinding: PageCameraZenteRioPermissionTipViewBinding? = binding as PageCameraZenteRioPermissionTipViewBinding?
            if (permissionTipBinding != null) {
                parent.removeView(permissionTipBinding.root)
                binding = null
            }
        }
    }

}
