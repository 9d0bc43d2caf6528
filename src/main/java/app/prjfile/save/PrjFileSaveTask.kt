/*
 * Builds a new project record for the builder's image location. It creates a model with a fresh
 * random id, optionally copies the depth-detection result under a name based on the original file,
 * writes the model as JSON into the shared build directory and moves it into the project folder.
 * It then maps the project id under two image-path keys: one taken before the location is
 * rewritten to the project's copy, one taken after. Once the try block is entered, the finally
 * block always posts NewPrjFileBuilder.onBuildDone to the main-thread handler with the model, on
 * success and failure alike; failures reach builder.onBuildError first.
 */
package app.prjfile.save

import android.util.Log
import app.context.AppInfo
import com.fasterxml.jackson.core.JsonProcessingException
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.dispatch6.CommonUtils
import geometry.PointMath
import util.MainThread
import util2.FileUtils2
import java.io.File
import java.util.UUID
import prjfile.PrjFileJsonUtil

class PrjFileSaveTask(
    private val builder: NewPrjFileBuilder,
    private val depthDetect: Boolean,
    private val imageIndex: Int,
    private val callback: NewPrjFileBuilder.BuildTag
) : Runnable {

    override fun run() {
        // This return happens before the try block, so in state 1001 no model is written and
        // onBuildDone is never posted.
        if (builder.state == 1001) {
            return
        }

        // Each run draws a new UUID, so running the task twice produces two separate projects.
        val projectId = UUID.randomUUID().toString()
        val prjFileModel = PrjFileModel(projectId, builder.location)
        prjFileModel.setAppVersionCode(AppInfo.getVersionCode())
        try {
            if (depthDetect) {
                // 以原图文件名另存一份深度检测结果
                val buildDir = NewPrjFileBuilder.buildDir
                // The source is the per-index result file in depthDetectResult. The copy goes into
                // the same folder, prefixed by the original file's base name: an original
                // photo.jpg gives "photo_" followed by the index's result file name.
                val depthImagePath = buildDir + File.separator + "depthDetectResult" + File.separator +
                        PointMath.getDepthResultFileName(imageIndex)
                val origPath = prjFileModel.origFile.path
                val newName = buildDir + File.separator + "depthDetectResult" + File.separator + File(
                    origPath
                ).nameWithoutExtension + "_" + PointMath.getDepthResultFileName(imageIndex)
                FileUtils2.copyFileByPath(depthImagePath, newName)
                prjFileModel.depthBitmapPath = PointMath.buildDepthPath(
                    imageIndex,
                    prjFileModel.id,
                    prjFileModel.getCurUsedImagePath()
                )
            }

            // A serialization failure is only logged, and the write below still runs with the
            // fallback value.
            val jsonString: String = try {
                PrjFileJsonUtil.mapper.writeValueAsString(prjFileModel)
            } catch (e: JsonProcessingException) {
                Log.e("PrjFileJsonUtil", "writeValueAsString: ", e)
                ""
            }
            // The JSON must be in the build directory before moveToProjectFolder runs next.
            CommonUtils.writeStringAtomically(
                NewPrjFileBuilder.buildDir + File.separator + "prjFileModel.json",
                jsonString
            )

            NewPrjFileBuilder.moveToProjectFolder(prjFileModel)

            val location = builder.location
            if (location.fileFrom == 1) {
                location.path = PointMath.getPrjOrigImagePath(prjFileModel.id, location.path)
                builder.location.fileFrom = 0
            }

            // This key is built from the location as it stands before the rewrite below, so the
            // incoming path maps to the new id; commit() writes synchronously.
            builder.worker.externalPathToPrjIdKv
                .putString(ProjectFileCache.buildImagePathKey(builder.location), prjFileModel.id)
                .commit()
            // From here the location (the model's origFile) is the project's copy of the image.
            builder.location.path = PointMath.getPrjOrigImagePath(prjFileModel.id, builder.location.path)
            builder.location.fileFrom = 0
            // The second mapping is keyed by the rewritten project path, so a lookup by either
            // path finds the same id.
            builder.worker.filePathToPrjIdKv
                .putString(ProjectFileCache.buildImagePathKey(builder.location), prjFileModel.id)
                .commit()

            Log.e("NewPrjFileBuilder", "waitReadPrjFileModel: id  --1 " + prjFileModel.id)

            // Reached only if every step above succeeded; any throw skips it and goes to
            // onBuildError.
            builder.state = 1000
        } catch (throwable: Throwable) {
            builder.onBuildError(throwable)
        } finally {
            // 在主线程回调保存结果
            MainThread.handler.post {
                // The model is passed even when the build failed, since this runs from finally.
                NewPrjFileBuilder.onBuildDone(builder, callback, prjFileModel)
            }
        }
    }
}
