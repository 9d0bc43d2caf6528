package uspconfig

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the USP entries config, the JSON list at its path (a local copy first, else the bundled asset). */
class UspConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = UspConfig(Any::class.java, "home/usp_config.json")
    }
}
