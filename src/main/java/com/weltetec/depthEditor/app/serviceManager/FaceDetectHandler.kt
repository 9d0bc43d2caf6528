/*
 * Consumes load progress from the edit page's preview node and, once loading ends successfully,
 * copies the detected focus point and faces into the project's beauty model. Non-terminal events
 * are ignored, and a terminal failure reports false to the callback. On success it starts a
 * SceneDetectTask in the background with the focus point and passes the callback on to it, so on
 * that path the callback is not invoked here.
 */
package com.weltetec.depthEditor.app.serviceManager

import app.depth.ReLensAppProcessContext
import app.context.ThreadUtil
import analytics2.Analytics
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Consumer
import task.loader.LoadProgress

class FaceDetectHandler(
    val owner: NewUserBenefitManager,
    val projectModel: PrjFileModel,
    val editPage: ReLensAppProcessContext,
    val callback: ((Boolean) -> Unit)?
) : Consumer<LoadProgress> {

    override fun accept(editPagePreviewNodeEv: LoadProgress) {
        if (!editPagePreviewNodeEv.isTerminal) return

        if (editPagePreviewNodeEv.isReady) {
            // The focus point falls back to the image centre, 0.5 and 0.5, when none was detected.
            var cx: Float
            var cy: Float
            // The original image node holds the detected focus point and faces, as the depth
            // analysis's face handler reads them.
            editPage.origImageNode.focusPoint.let {
                if (it != null) {
                    cx = it.x
                    cy = it.y
                    it.toString()
                } else {
                    cx = 0.5f
                    cy = 0.5f
                }
            }


            val faceSeq = editPage.origImageNode.faceSequence!!
            val vipBeautyModel = projectModel.renderModel.tuneModel.tuneBeautyModel
            vipBeautyModel.faceCount = faceSeq.count
            vipBeautyModel.hasDetected = true
            // Both lists are cleared so a repeated detection does not append to old data. One
            // default beauty arg is added per face, keeping its index aligned with facePoint.
            vipBeautyModel.facePoint.clear()
            vipBeautyModel.beautyArgs.clear()
            // each entry: 4 leading values followed by the face's point coordinates
            for (frame in faceSeq.frames) {
                // Example: pointCount 3 gives 10 floats, extra[0..3] followed by six point
                // coordinates.
                val ps = FloatArray(frame.pointCount * 2 + 4)
                System.arraycopy(frame.extra, 0, ps, 0, 4)
                System.arraycopy(frame.points, 0, ps, 4, frame.pointCount * 2)
                vipBeautyModel.facePoint.add(ps)
                vipBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
            }
            if (vipBeautyModel.faceCount == 1) {
                Analytics.onEvent("编辑页_美颜_单人脸识别")
            } else if (vipBeautyModel.faceCount > 1) {
                Analytics.onEvent("编辑页_美颜_多人脸识别")
            }
            val px = cx
            val py = cy
            ThreadUtil.runInBackground(SceneDetectTask(
                projectModel,
                vipBeautyModel,
                owner,
                px, py,
                callback
            ), "")
        } else {
            callback?.invoke(false)
        }

    }

}
