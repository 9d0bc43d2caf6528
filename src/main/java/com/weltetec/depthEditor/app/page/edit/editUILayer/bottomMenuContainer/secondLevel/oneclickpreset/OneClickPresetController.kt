/*
 * Picks a named one-click preset from a gesture number and whether the photo has a face, then
 * passes it to the canvas area's one-click controller. When the menu is shown, show2 sets hasFace
 * from the shared TuneBeautyModel's face count. It runs face detection only when no faces are
 * recorded and no detection has happened yet. Detection decodes the original image on the IO
 * dispatcher and runs the face detector. It then fills the model with per-face point arrays and
 * fresh beauty args before refreshing the result and the preview. applyStyle reads whatever
 * hasFace the show2 coroutine last set, so a call made before detection finishes sees false.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset

import app.context.AppInfo
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.RegionHelper
import app.face2.FaceDetector2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tune2.BaseTuneMenu

class OneClickPresetController(
    context: BaseEditPageContext
) : BaseTuneMenu(context) {

    override fun getOpType(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Written only by show2's coroutine paths, and false until they run, so an early applyStyle
     * picks the no-face preset.
     */
    var hasFace = false
    /**
     * Looked up on every call rather than cached, so it always reads the render model's current
     * tune model.
     */
    private fun tuneBeautyModel(): TuneBeautyModel {
        return pageContext.renderModel.tuneModel.tuneBeautyModel
    }

    /**
     * Example: gestureType 2 with hasFace true gives "three_Dimensional_face". Any gestureType
     * outside 1 to 4, and case 4 without a face, leave preset as the empty string, which is still
     * passed to applyPreset.
     */
    fun applyStyle(gestureType: Int) {
        var preset: String = ""
        when (gestureType) {
            1 -> {
                preset = if (hasFace) {
                    "soft_facial"
                } else {
                    "scenery"
                }
            }
            2 -> {
                preset = if (hasFace) {
                    "three_Dimensional_face"
                } else {
                    "dark"
                }
            }
            3 -> {
                preset = if (hasFace) {
                    AppInfo.context
                    "original"
                } else {
                    "humanity"
                }
            }
            4 -> {
                preset = if (hasFace) {
                    // With a face, case 4 gives black_face in the regions RegionHelper reports and
                    // original everywhere else.
                    if (RegionHelper.isSoutheastAsiaAndChinaRegion()) {
                        "black_face"
                    } else {
                        "original"
                    }
                } else {
                    ""
                }
            }
        }
        pageContext.canvasArea.oneClickController.applyPreset(preset, true)
    }

    override fun show2() {
        super.show2()
        // Runs on the main dispatcher, so hasFace and refreshPreview are updated on the main
        // thread. The scope is created on each show and is not cancelled by hide.
        CoroutineScope(Dispatchers.Main).launch {
            // A nonzero count means faces are already known. A zero count with hasDetected true
            // means an earlier detection found none, so detection is not repeated.
            if (tuneBeautyModel().faceCount == 0) {
                if (tuneBeautyModel().hasDetected) {
                    hasFace = false
                    refreshPreview()
                } else {
                    detectFacesAndUpdate()
                }
            } else {
                hasFace = true
                refreshPreview()
            }
        }
    }

    override fun hide() {
        super.hide()
    }

    private suspend fun detectFacesAndUpdate() {
        // Paired with deactivate() on both result branches below.
        pageContext.editPageController.cropController.activate()
        // fileFrom 0 decodes absPath from storage and 1 decodes path from assets, both with the
        // same 1000000 limit. Any other value yields null.
        val detectBitmap = withContext(Dispatchers.IO) {
            when (modelProvider.get().origFile.fileFrom) {
                0 -> {
                    BitmapUtil.decodeFileLimit(1000000, modelProvider.get().origFile.absPath, true)
                }
                1 -> {
                    BitmapUtil.decodeAssetFileLimit(1000000, modelProvider.get().origFile.path)
                }
                else -> null
            }
        } ?: run {
            // With no bitmap, the method returns early with hasFace false and skips the detector.
            pageContext.editPageController.cropController.deactivate()
            hasFace = false
            refreshPreview()
            return
        }
        val frameSequence = withContext(Dispatchers.IO) {
            FaceDetector2.detectFaces(App.instance, detectBitmap)
        }

        // A null detector result counts as no faces but leaves faceCount and hasDetected
        // unchanged, so the next show2 tries detection again.
        if (frameSequence == null) {
            pageContext.editPageController.cropController.deactivate()
            hasFace = false
            refreshPreview()
        } else {
            // Both lists are cleared and then get one entry per frame, so facePoint and beautyArgs
            // keep the same length and frame order.
            tuneBeautyModel().apply {
                faceCount = frameSequence.count
                hasDetected = true
                facePoint.clear()
                beautyArgs.clear()
                for (faceFrame in frameSequence.frames) {
                    // 4 leading values from extra, followed by the x/y point pairs
                    val faceData = FloatArray(4 + 2 * faceFrame.pointCount)
                    // Example: a pointCount of 106 gives 216 floats, with extra's first 4 values
                    // at indices 0 to 3.
                    System.arraycopy(faceFrame.extra, 0, faceData, 0, 4)
                    // The destination offset 2 * 2 is 4, so the 212 point coordinates start right
                    // after the extra values.
                    System.arraycopy(
                        faceFrame.points,
                        0,
                        faceData,
                        2 * 2,
                        2 * faceFrame.pointCount
                    )
                    facePoint.add(faceData)
                    beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }
            }
            pageContext.editPageController.apply {
                cropController.deactivate()
                // Refreshed only after the model is filled, so the result sees the new faces.
                resultController.refresh()
            }
            // Based on the sequence's count rather than on how many frames were copied.
            hasFace = tuneBeautyModel().faceCount > 0
            refreshPreview()
        }
    }
}
