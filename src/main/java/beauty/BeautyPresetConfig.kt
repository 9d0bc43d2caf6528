package beauty

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the beauty presets config, the JSON list at its path (a local copy first, else the bundled asset). */
class BeautyPresetConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = BeautyPresetConfig(Any::class.java, "camera/beauty/beauty_preset_config.json")
    }
}
