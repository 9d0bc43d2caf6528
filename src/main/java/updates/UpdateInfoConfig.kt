package updates

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

/** Loads the update notes config, the JSON list at its path (a local copy first, else the bundled asset). */
class UpdateInfoConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    /** Reloads the list; the callback gets it on the main thread. */
    fun refresh(callback: ResultCallback<in List<Any>?>?) = loadDataListWithTask(callback)

    companion object {
        @JvmField
        val instance = UpdateInfoConfig(Any::class.java, "home/update_info_config.json")
    }
}
