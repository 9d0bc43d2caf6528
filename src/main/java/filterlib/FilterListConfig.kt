package filterlib

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the filter list config, the JSON list at its path (a local copy first, else the bundled asset). */
class FilterListConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        private val instance = FilterListConfig(Any::class.java, "edit/filter/filter_list_config.json")

        @JvmStatic
        fun getInstance(): FilterListConfig = instance
    }
}
