/*
 * Background load step for a project. Mode 0 decodes the original image and runs face and scene
 * detection to fill the beauty model and the default scene mode. It then posts a loaded, failed or
 * end runnable to the main thread. Any other mode hands off to the manual beauty flow. The mode is
 * chosen only by which public constructor is used.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import app.bitmap.BitmapUtil
import app.face2.FaceDetector2
import prjend.PrjLoadEndRunnable
import prjfail.PrjLoadFailRunnable
import prjtask.PrjLoadedRunnable
import util.MainThread
import app.page.tune.TuneTabController

class PrjLoadTask private constructor(
    private val mode: Int,
    private val context: ElvoLiaRenderHolder.ElvoLiaProcessContext,
    private val prjFileModel: PrjFileModel,
    private val cb: (ElvoLiaJumpData?) -> Unit
) : Runnable {

    /**
     * Context-first argument order selects mode 1, the manual beauty flow.
     */
    constructor(
        context: ElvoLiaRenderHolder.ElvoLiaProcessContext,
        prjFileModel: PrjFileModel,
        cb: (ElvoLiaJumpData?) -> Unit
    ) : this(1, context, prjFileModel, cb)

    /**
     * Model-first argument order selects mode 0, the full load in loadPrj.
     */
    constructor(
        prjFileModel: PrjFileModel,
        context: ElvoLiaRenderHolder.ElvoLiaProcessContext,
        cb: (ElvoLiaJumpData?) -> Unit
    ) : this(0, context, prjFileModel, cb)

    override fun run() {
        when (mode) {
            0 -> loadPrj()
            else -> PrjModelCallback.launchManualBeautyFlow(
                context,
                prjFileModel,
                cb,
            )
        }
    }

    private fun loadPrj() {
        try {
            val origFile = prjFileModel.origFile
            // Both decoders get the same 1000000 argument. A fileFrom other than 1 (asset path) or
            // 0 (absolute path) yields no bitmap.
            val bitmap = when (origFile.fileFrom) {
                1 -> BitmapUtil.decodeAssetFileLimit(
                    1000000, origFile.path
                )
                0 -> BitmapUtil.decodeFileLimit(
                    1000000, origFile.absPath, true
                )
                else -> null
            }
            // 执行人脸检测
            val result = FaceDetector2.detectFaces(App.instance, bitmap)
            val beautyModel = prjFileModel.renderModel.tuneModel.tuneBeautyModel
            // With no detection result, the beauty model keeps its previous face data.
            result?.also {
                beautyModel.faceCount = it.count
                beautyModel.hasDetected = true
                // Clearing all four lists first keeps them in step: each ends with one entry per
                // detected face frame, in frame order.
                beautyModel.facePoint.clear()
                beautyModel.beautyArgs.clear()
                beautyModel.makeupArgs.clear()
                beautyModel.presetBeautyArgs.clear()
                for (frame in it.frames) {
                    // Each entry is 4 extra values followed by x,y pairs, e.g. 106 points give 4 +
                    // 212 = 216 floats.
                    val points = FloatArray(4 + frame.pointCount * 2)
                    System.arraycopy(frame.extra, 0, points, 0, 4)
                    System.arraycopy(frame.points, 0, points, 4, frame.pointCount * 2)
                    beautyModel.facePoint.add(points)
                    beautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                    beautyModel.makeupArgs.add(TuneBeautyModel.TuneSinglePersonMakeupArg())
                    beautyModel.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }
            }
            // 执行场景检测
            val sceneDetector = SceneDetector()
            val scene = try {
                // With a null bitmap this throws, so loading goes to the Exception branch.
                sceneDetector.detectScene(bitmap!!)
            } finally {
                // Released in finally so the detector is freed even if detection throws.
                sceneDetector.release()
            }
            val sceneMode = TuneTabController.getSceneMode(scene, beautyModel.faceCount)
            prjFileModel.renderModel.tuneModel.defaultSceneMode = sceneMode
            bitmap!!.recycle()

            prjFileModel.origFileMmd
        } catch (e: Exception) {
            // Ordinary exceptions report failure and stop; nothing else is posted.
            MainThread.post(PrjLoadFailRunnable(prjFileModel, 5, context, cb))
            return
        } catch (e: Throwable) {
            // Errors post the end runnable first, then propagate to the thread running this task.
            MainThread.post(PrjLoadEndRunnable(prjFileModel, 6, context, cb))
            throw e
        }
        // Reached only when the try block completed without throwing.
        MainThread.post(PrjLoadedRunnable(prjFileModel, 6, context, cb))
    }
}
