/*
 * Listener for the subject-save task that submitTask creates. Each change is posted through
 * ThreadUtils as a SubjectSaveResultRunnable, with the changed task, the registered task and the
 * flag. A null task throws at task!!.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import analytics.ThreadUtils
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import app.blur.settings.EditPromotionContext

class TaskCompletionCallback(private val serviceState: EditPromotionContext,private val controller:SelneTroController, private val newTask: DepthServerTask,private val subjectSave:Boolean):
    DepthServerManager.TaskListener {
    override fun onTaskChanged(task: DepthServerTask?) {
        ThreadUtils.post(SubjectSaveResultRunnable(serviceState,controller,task!!,newTask,subjectSave))
    }
}
