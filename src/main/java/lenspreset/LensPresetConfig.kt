package lenspreset

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the lens presets config, the JSON list at its path (a local copy first, else the bundled asset). */
class LensPresetConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = LensPresetConfig(Any::class.java, "edit/lens/lens_preset_config.json")
    }
}
