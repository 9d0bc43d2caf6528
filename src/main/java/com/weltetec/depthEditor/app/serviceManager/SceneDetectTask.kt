/*
 * Runs off the main thread. It decodes the project's original image, detects its scene and sets
 * the default scene mode from that scene and the face count. It then resets morph intensity,
 * initialises the luminance range and posts a ReqTask to the main thread with the focus point and
 * callback. Any IOException, including an image that cannot be decoded, instead posts a
 * CallbackRunnable that reports failure.
 */
package com.weltetec.depthEditor.app.serviceManager

import android.graphics.Bitmap
import animation.ReqTask
import app.bitmap.BitmapUtil
import app.context.ThreadUtil
import app.page.tune.TuneTabController
import app.tune.ValvoVelUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import elvolia.CallbackRunnable
import java.io.IOException

class SceneDetectTask(
    val projectModel: PrjFileModel,
    val tuneBeautyModel: TuneBeautyModel,
    val owner: NewUserBenefitManager,
    val centerX: Float,
    val centerY: Float,
    val callback: ((Boolean) -> Unit)?
) : Runnable {
    override fun run() {
        try {
            // for scene detect
            val file = projectModel.origFile
            var bmp: Bitmap? = null
            // fileFrom 0 decodes from the absolute path and 1 from the asset path. Any other value
            // leaves bmp null and ends in the failure path.
            when (file.fileFrom) {
                0 -> bmp =
                    BitmapUtil.decodeFileLimit(
                        1000_000,
                        file.absPath, true
                    )

                1 -> bmp =
                    BitmapUtil.decodeAssetFileLimit(
                        1000_000,
                        file.path
                    )
            }
            if (bmp == null) throw IOException("Original image could not be decoded")
            val detector = SceneDetector()
            val result = detector.detectScene(bmp!!)
            detector.release()
            val mode = TuneTabController.getSceneMode(result, tuneBeautyModel.faceCount)
            projectModel.renderModel.tuneModel.defaultSceneMode = mode
            projectModel.renderModel.morphIntensity = 0f
            ValvoVelUtils.initLuminanceRange(
                bmp,
                projectModel
            )
            // The bitmap is recycled only after initLuminanceRange has read it.
            BitmapUtil.recycleIfAlive(bmp)
            ThreadUtil.postOnMain(
                ReqTask(
                    owner,
                    centerX,
                    centerY,
                    projectModel,
                    callback,
                    1
                )
            )
        } catch (e: IOException) {
            // The wrapper maps a null result to false.
            ThreadUtil.postOnMain(CallbackRunnable(1, callback?.let { cb -> { ok: Boolean? -> cb(ok == true) } }))
        }
    }

}
