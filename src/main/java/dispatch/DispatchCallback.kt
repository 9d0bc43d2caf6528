package dispatch

/**
 * A numbered callback: the sender's kind says what runs when it is called back, with the target
 * and the extra arguments captured at creation. The senders' kind (4, for an activity result or a
 * processor task) has no body in this code, so a call does nothing.
 */
class DispatchCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField vararg val args: Any?,
) : Runnable {
    override fun run() {
    }
}
