package introtasks

import app.camera.histogram.CallbackDispatcher
import app.func.Utils2
import app.lens3.LensIntroduceConfig
import java.util.HashMap

/**
 * Runs after the lens introductions have loaded: files each loaded bean in introMap under its lens
 * id, through the dispatcher's consumer that files one bean. Nothing is filed before the list has
 * loaded.
 */
class IntroduceLoadedTask(private val config: LensIntroduceConfig, private val kind: Int) : Runnable {
    override fun run() {
        val list = config.dataList ?: return
        if (config.introMap == null) {
            config.introMap = HashMap()
        }
        Utils2.forEach(list, CallbackDispatcher(config, 5))
    }
}
