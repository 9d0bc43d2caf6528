package app.event

import app.config.NamedThreadFactory
import app.dispatch5.DispatchRunnable2
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holds the portrait params list config (config/page_edit_portrait_params_list_config.json) and
 * hands it to its listeners. The first listener added before it is loaded starts the load on the
 * manager's own thread (DispatchRunnable2 kind 25); busy is cleared when that load ends.
 */
class EventCenter private constructor() {

    @JvmField
    var loaded = false

    @JvmField
    var busy = false

    @JvmField
    var paramsList: List<Any?>? = null

    @JvmField
    val listeners = ArrayList<ResultCallback<Any?>>()

    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(2))

    /** A loaded list is handed over at once; otherwise the listener waits for the load. */
    fun addListener(callback: ResultCallback<Any?>) {
        if (loaded) {
            callback.onResult(paramsList)
            return
        }
        listeners.add(callback)
        if (!busy) {
            busy = true
            executor.execute(DispatchRunnable2(this, 25))
        }
    }

    fun register(callback: ResultCallback<Any?>) = addListener(callback)

    companion object {
        @JvmField
        val INSTANCE = EventCenter()

        @JvmStatic
        val instance: EventCenter
            get() = INSTANCE
    }
}
