package lensparams

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the soft lens params config, the JSON list at its path (a local copy first, else the bundled asset). */
class LensSoftParamsConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = LensSoftParamsConfig(Any::class.java, "edit/lens/lens_soft_params_config.json")
    }
}
