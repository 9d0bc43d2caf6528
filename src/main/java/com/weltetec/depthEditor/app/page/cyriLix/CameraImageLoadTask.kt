/*
 * Prepares a camera image for quick editing on a worker thread. It decodes the file, runs face
 * detection and fills a fresh TuneModel and ElvoLiaModel with per-face data and a preset chosen by
 * the face count. On success it posts CameraRenderApplyTask to the main thread with those models,
 * the cached MediaInfo and the original callback. Any exception in decoding or modelling instead
 * posts callback(false) and stops. The decoded bitmap is recycled on both paths.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import android.graphics.Bitmap
import app.bitmap.BitmapUtil
import app.face2.FaceDetector2
import app.media5.MediaInfo
import app.media5.MediaType2
import app.media.ImageCache
import app.context.ThreadUtil
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.prilaren.vavcomposition.utils.file.FileLocation

/**
 * 加载图片,并检测
 */
class CameraImageLoadTask(
    private val fileLocation: FileLocation,
    private val callback: (result: Boolean) -> Unit,
    private val context: CyriLixFiles.ProcessContext,
    private val reloadFlag: Boolean,
    private val cameraMediaBean: CameraMediaBean,
) : Runnable {
    /**
     * Runs off the main thread; every result is handed back through ThreadUtil.postOnMain, so
     * callback and the apply task both run on the main thread.
     */
    override fun run() {
        // The cache lookup happens before decoding and may return null; the result is passed along
        // unchanged as the source info.
        val cache: MediaInfo? = ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, fileLocation, Long.MAX_VALUE)

        val tuneModel = TuneModel()
        val elvoLiaModel = ElvoLiaModel()
        // Both version fields are set to the latest version, so the model starts out at the
        // current format.
        elvoLiaModel.version = ElvoLiaModel.latestVersion
        elvoLiaModel.createVersion = ElvoLiaModel.latestVersion

        var image: Bitmap? = null
        try {
            // fileFrom: 1 为 path 相对路径, 0 为绝对路径
            image = when (fileLocation.fileFrom) {
                1 -> {
                    // Both decode branches pass the same 1000000 limit argument to BitmapUtil.
                    BitmapUtil.decodeAssetFileLimit(1000000, fileLocation.path)
                }

                0 -> {
                    BitmapUtil.decodeFileLimit(1000000, fileLocation.getAbsPath(), true)
                }

                else -> {
                    // Any other fileFrom value leaves image null, and the code still continues to
                    // face detection.
                    null
                }
            }

            val frames = FaceDetector2.detectFaces(App.instance, image)

            val arg = tuneModel.tuneBeautyModel
            // When detection returns null, the beauty model keeps its default face count and
            // lists, and hasDetected is not set.
            if (frames != null) {
                arg.faceCount = frames.count
                arg.hasDetected = true
                arg.facePoint.clear()
                arg.beautyArgs.clear()
                for (face in frames.frames) {
                    // Each face entry holds 4 extra values followed by x,y pairs. For example,
                    // pointCount 5 gives 14 floats: extra in slots 0 to 3 and points in slots 4 to
                    // 13.
                    val faceResult = FloatArray(face.pointCount * 2 + 4)
                    System.arraycopy(face.extra, 0, faceResult, 0, 4)
                    System.arraycopy(face.points, 0, faceResult, 4, face.pointCount * 2)
                    arg.facePoint.add(faceResult)
                    // One entry per face is appended to each list, so index i in every list refers
                    // to the same face as facePoint[i].
                    arg.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                    arg.makeupArgs.add(TuneBeautyModel.TuneSinglePersonMakeupArg())
                    arg.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }
            }

            // The preset depends only on faceCount, so a detection that returns zero frames takes
            // the same path as a default count of zero.
            if (arg.faceCount == 0) {
                // 无人脸
                elvoLiaModel.presetType = 4
            } else {
                val beautyModel = elvoLiaModel.beautyModel
                // Detected face data is copied into the ElvoLia beauty model before intensities
                // are mapped, so the mapping works on this image's faces.
                beautyModel.copyValueFrom(tuneModel.tuneBeautyModel)
                elvoLiaModel.presetType = 1
                elvoLiaModel.mapIntensityToBeautyModel(0, elvoLiaModel.presetType)
            }
            // Render arguments are mapped for both preset branches, using the preset type chosen
            // just above.
            elvoLiaModel.mapIntensityToRenderArgs(0, elvoLiaModel.presetType)

        } catch (e: Exception) {
            // The failure is reported on the main thread, matching the success path; the early
            // return keeps the apply task from being posted.
            ThreadUtil.postOnMain(
                Runnable {
                    callback.invoke(false)
                }
            )
            return
        } finally {
            // This runs on both the success and failure paths before the apply task is posted. The
            // models hold only copied float arrays, not the bitmap.
            image?.recycle()
        }

        ThreadUtil.postOnMain(
            CameraRenderApplyTask(context, fileLocation, reloadFlag, elvoLiaModel, callback, cache, tuneModel, cameraMediaBean)
        )
    }

}
