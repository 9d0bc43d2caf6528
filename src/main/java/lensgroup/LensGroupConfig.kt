package lensgroup

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the lens groups config, the JSON list at its path (a local copy first, else the bundled asset). */
class LensGroupConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = LensGroupConfig(Any::class.java, "edit/lens/lens_group_config.json")
    }
}
