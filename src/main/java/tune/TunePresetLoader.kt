package tune

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the tune presets config, the JSON list at its path (a local copy first, else the bundled asset). */
class TunePresetLoader(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = TunePresetLoader(Any::class.java, "edit/tune/tune_preset_config.json")
    }
}
