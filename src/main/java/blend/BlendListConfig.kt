package blend

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the blend list config, the JSON list at its path (a local copy first, else the bundled asset). */
class BlendListConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    object Holder {
        @JvmField
        val instance = BlendListConfig(Any::class.java, "edit/blend/blend_list_config.json")
    }
}
