package callback

import android.os.Handler
import android.os.Looper

/**
 * App-wide list of callbacks that pages register (the portfolio page registers its finish there);
 * registration is posted to the main thread through [dispatcher]. Nothing in the program runs or
 * removes the registered callbacks.
 */
class CallbackRegistry {
    @JvmField val dispatcher = Handler(Looper.getMainLooper())
    @JvmField val callbacks = ArrayList<() -> Unit>()

    fun addCallback(callback: () -> Unit) {
        callbacks.add(callback)
    }

    object Holder {
        @JvmField val instance = CallbackRegistry()
    }
}
