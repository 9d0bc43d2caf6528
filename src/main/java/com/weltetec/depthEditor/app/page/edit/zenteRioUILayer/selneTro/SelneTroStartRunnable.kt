/*
 * Reattaches result handling on an edit panel unless the page has finished. It clears the analysis
 * node's consumer and sets a fresh AnalysisResultConsumer on analysisResultNode. That consumer
 * carries the run's project, analysis node and subject-save flag.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import editor.EditPanel
import app.depth.SubmitDataNode
import app.blur.settings.EditPromotionContext

class SelneTroStartRunnable (
    private val  serviceState : EditPromotionContext ,
    private val  controller : SelneTroController,
    private val  prjFile : PrjFileModel,
    private val  editPage : EditPanel,
    private val  analysisTask : SubmitDataNode ,
    private val  subjectSave : Boolean
) : Runnable {
    override fun run() {
        if (controller.pageContext.finished) {
            // 页面跳转了
        } else {
            editPage.analysisNode.setConsumer(null)
            val consumer = AnalysisResultConsumer(controller,prjFile,analysisTask,subjectSave,serviceState)
            editPage.analysisResultNode.setConsumer(consumer)
        }
    }

}
