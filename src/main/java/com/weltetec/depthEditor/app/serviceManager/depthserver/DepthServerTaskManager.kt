/*
 * Keeps an in-memory task list, newest first, and hands out task ids from a counter stored in
 * DepthServerCache.cache. createTask only makes a task with a fresh id, and addTask must be called
 * afterwards to list it.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import app.dispatch6.CommonUtils
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import java.io.File

object DepthServerTaskManager {

    val tasks = ArrayList<DepthServerTask>()

    val configPath = CommonUtils.appContext!!.filesDir.absolutePath +
            File.separator + "relens" +
            File.separator + "config" +
            File.separator + "depthserver.json"

    /**
     * Inserts at the front, and silently skips a task whose id is already in the list.
     */
    fun addTask(task: DepthServerTask) {
        val existing = findTaskById(task.id)
        if (existing == null) {
            tasks.add(0, task)
        }
    }

    @JvmStatic
    fun findTaskById(id: Int): DepthServerTask? {
        return tasks.find { it.id == id }
    }

    /**
     * 创建任务实例。
     * 生成并缓存任务id。
     */
    fun createTask(): DepthServerTask {
        // The stored counter becomes the new id and counter plus one is saved, so the first call
        // gives id 0.
        val sp = DepthServerCache.cache!!
        return DepthServerTask(id = sp.getInt("spKeyTaskGenId", 0)).apply {
            sp.putInt("spKeyTaskGenId", sp.getInt("spKeyTaskGenId", 0) + 1)
            sp.apply()
        }
    }

}
