package handlers

import android.os.HandlerThread

object HandlerUtils {

    /** Stops the thread's looper once the messages already due are handled; null is ignored. */
    @JvmStatic
    fun quitSafely(thread: HandlerThread?) {
        thread?.quitSafely()
    }
}
