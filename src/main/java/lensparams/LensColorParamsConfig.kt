package lensparams

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the colour lens params config, the JSON list at its path (a local copy first, else the bundled asset). */
class LensColorParamsConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = LensColorParamsConfig(Any::class.java, "edit/lens/lens_color_params_config.json")
    }
}
