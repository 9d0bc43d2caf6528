package dispatch

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

/**
 * A numbered callback: the sender's kind says what runs when it is called back, with the target
 * and the extra arguments captured at creation. The senders' kinds (4 for an activity result or a
 * processor task, 7 for a loaded preset-shop category config, 22 for a confirmed recipe dialog)
 * have no bodies in this code, so a call does nothing for them.
 */
class DispatchCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField vararg val args: Any?,
) : Runnable, ResultCallback<Any?> {
    override fun run() {
    }

    override fun onResult(result: Any?) {
    }
}
