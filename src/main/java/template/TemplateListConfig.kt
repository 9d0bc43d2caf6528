package template

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the template list config, the JSON list at its path (a local copy first, else the bundled asset). */
class TemplateListConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    object Holder {
        @JvmField
        val instance = TemplateListConfig(Any::class.java, "edit/template/template_list_config.json")
    }
}
