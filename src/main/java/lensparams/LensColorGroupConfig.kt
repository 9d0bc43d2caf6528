package lensparams

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the lens colour groups config, the JSON list at its path (a local copy first, else the bundled asset). */
class LensColorGroupConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = LensColorGroupConfig(Any::class.java, "edit/lens/lens_color_group_config.json")
    }
}
