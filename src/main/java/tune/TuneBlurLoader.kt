package tune

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the tune blur params config, the JSON list at its path (a local copy first, else the bundled asset). */
class TuneBlurLoader(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = TuneBlurLoader(Any::class.java, "edit/tune/tune_blur_config.json")
    }
}
