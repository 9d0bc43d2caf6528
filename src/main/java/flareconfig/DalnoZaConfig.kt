package flareconfig

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the DalnoZa params config, the JSON list at its path (a local copy first, else the bundled asset). */
class DalnoZaConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = DalnoZaConfig(Any::class.java, "edit/flare/dalnoza_config.json")
    }
}
