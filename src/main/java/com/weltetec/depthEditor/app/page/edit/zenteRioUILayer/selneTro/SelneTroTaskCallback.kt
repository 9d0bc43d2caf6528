/*
 * Listens to the first-stage server depth task. For each change it posts a DepthTaskResultRunnable
 * through ThreadUtils, with the subject-save flag fixed when the listener was registered. A null
 * task throws at task!!.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import analytics.ThreadUtils
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import app.blur.settings.EditPromotionContext

class SelneTroTaskCallback (
    private val subjectSave : Boolean,
    private val controller : SelneTroController,
    private val serviceState : EditPromotionContext
) : DepthServerManager.TaskListener {
    override fun onTaskChanged(task: DepthServerTask?) {
        ThreadUtils.post(
            DepthTaskResultRunnable(
                serviceState,
                controller,
                task!!,
                subjectSave
            )
        )
    }
}
