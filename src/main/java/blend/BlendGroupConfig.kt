package blend

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the blend groups config, the JSON list at its path (a local copy first, else the bundled asset). */
class BlendGroupConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    object Holder {
        @JvmField
        val instance = BlendGroupConfig(Any::class.java, "edit/blend/blend_group_config.json")
    }
}
