package callbacks

import kotlin.jvm.internal.Ref

/** Hands a counted value on to a callback (SwitchTask2 kind 7). */
object CallbackInvoker {

    /** Calls callback with the count's current value. */
    @JvmStatic
    fun invokeWithCount(callback: (Int?) -> Unit, count: Ref.IntRef) {
        callback(count.element)
    }
}
