package tunenet

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the tune network models config, the JSON list at its path (a local copy first, else the bundled asset). */
class TuneNetConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = TuneNetConfig(Any::class.java, "edit/tune/tune_net_config.json")
    }
}
