package lensparams

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the light lens params config, the JSON list at its path (a local copy first, else the bundled asset). */
class LensLightParamsConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = LensLightParamsConfig(Any::class.java, "edit/lens/lens_light_params_config.json")
    }
}
