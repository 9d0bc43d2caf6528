package listinfo

import app.beauty.presets.LensListInfoConfig
import app.func.Utils2
import app.pagecontrol.TaskConsumer
import java.util.HashMap

/**
 * Runs after the lens list has loaded: files each loaded item in idMap under its id, through the
 * consumer that files one item. Nothing is filed before the list has loaded.
 */
class ListInfoLoadedTask(private val config: LensListInfoConfig, private val kind: Int) : Runnable {
    override fun run() {
        val list = config.dataList ?: return
        if (config.idMap == null) {
            config.idMap = HashMap()
        }
        Utils2.forEach(list, TaskConsumer(config, 5))
    }
}
