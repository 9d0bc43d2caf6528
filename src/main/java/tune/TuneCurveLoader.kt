package tune

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the tune curves config, the JSON list at its path (a local copy first, else the bundled asset). */
class TuneCurveLoader(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = TuneCurveLoader(Any::class.java, "edit/tune/tune_curve_config.json")
    }
}
