package util

import app.event.EventCenter

/**
 * Runs one main-thread action on [target] with two arguments; [kind] selects which one.
 */
class ArgTask(val target: Any?, val kind: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The portrait params list is loaded (DispatchRunnable2 kind 25): it is kept, and each
            // waiting listener gets it once.
            2 -> {
                val center = target as EventCenter
                @Suppress("UNCHECKED_CAST")
                center.paramsList = arg1 as List<Any?>?
                center.loaded = true
                center.busy = false
                for (listener in center.listeners) {
                    listener.onResult(center.paramsList)
                }
                center.listeners.clear()
            }
        }
    }
}
