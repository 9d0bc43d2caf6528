/*
 * Keeps the in-memory list of server tasks and hands out task ids that persist in an MMKV store.
 * RemovalProcessor and QueryTimerTask read the tasks list directly. removeTask queues
 * ConfigSyncTask(3) after every call.
 */
package app.progress

import analytics.ThreadUtils
import app.dispatch6.CommonUtils
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.ConfigSyncTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import com.tencent.mmkv.MMKV
import java.io.File
import util.MessageHelper

object ServerTaskStore {
    private const val KEY_REMOVAL_SERVER_TASK_ID: String = "KEY_REMOVAL_SERVER_TASK_ID"

    lateinit var sp: MMKV

    @JvmField
        val tasks: ArrayList<ServerTask> = ArrayList()
    init {
        try {
            sp = MMKV.mmkvWithID("RemovalServerDataCache")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ids start at 1 and go up by one per call, and the counter persists across launches. The
     * first call returns 1 and stores 2.
     */
    fun nextTaskId(): Int {
        val taskId = sp.getInt(KEY_REMOVAL_SERVER_TASK_ID, 1)
        sp.putInt(KEY_REMOVAL_SERVER_TASK_ID, taskId + 1)
        sp.apply()
        return taskId
    }

    /**
     * Removes only the first task with this id. The background task is queued even when no task
     * matched.
     */
    fun removeTask(taskId: Int) {
        val iterator = tasks.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.id == taskId) {
                iterator.remove()
                break
            }
        }
        ThreadUtils.execute(ConfigSyncTask(3), "")
    }

    /**
     * A linear scan that returns null when no task has this id.
     */
    fun findTask(taskId: Int): ServerTask? {
        for (e in tasks) {
            if (e.id == taskId) {
                return e
            }
        }
        return null
    }

    @JvmField
    val configPath: String =
        MessageHelper.appendBoth(
            StringBuilder().append(CommonUtils.appContext!!.filesDir.absolutePath).append(File.separator)
                .append("relens").append(File.separator).append("config"),
            File.separator,
            "removal_server.json"
        )
}
