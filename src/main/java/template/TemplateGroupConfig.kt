package template

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the template groups config, the JSON list at its path (a local copy first, else the bundled asset). */
class TemplateGroupConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    object Holder {
        @JvmField
        val instance = TemplateGroupConfig(Any::class.java, "edit/template/template_group_config.json")
    }
}
