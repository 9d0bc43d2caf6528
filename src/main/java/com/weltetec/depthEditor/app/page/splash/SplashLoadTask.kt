package com.weltetec.depthEditor.app.page.splash

import android.text.TextUtils
import app.context.JsonUtils
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import files.FileUtils
import java.io.File

/**
 * The splash's start-up tasks of one dispatcher, chosen by `kind`: 1 runs after the DSLR beauty
 * presets load, 5 after the tune filter categories load, 6 reads the depth-server tasks back.
 */
class SplashLoadTask(@JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                // Reads back the tasks that PresetPanelBackgroundTask saves. With no file, or one
                // that can't be read, the list stays as it is.
                val path = DepthServerTaskManager.configPath
                if (File(path).exists()) {
                    val json = FileUtils.readFile(path)
                    if (!TextUtils.isEmpty(json)) {
                        val list = JsonUtils.fromJsonList(json, DepthServerTask::class.java) as List<DepthServerTask>?
                        if (list != null) {
                            DepthServerTaskManager.tasks.clear()
                            DepthServerTaskManager.tasks.addAll(list)
                        }
                    }
                }
            }
            else -> {
                // Kinds 1 and 5: nothing in this code shows what they do, so they do nothing.
            }
        }
    }
}
