package masks

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the masks config, the JSON list at its path (a local copy first, else the bundled asset). */
class MaskConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = MaskConfig(Any::class.java, "edit/mask/mask_config.json")
    }
}
