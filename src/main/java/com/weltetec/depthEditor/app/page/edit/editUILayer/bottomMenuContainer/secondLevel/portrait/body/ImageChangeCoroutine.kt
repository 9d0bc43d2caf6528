/*
 * Reacts to an image change by decoding the new file with a limit of 1000000 and running face
 * detection on the caller's thread. It then switches to the main dispatcher in the given scope to
 * reload the body edit state. A face count that differs from the current beauty model's count
 * builds a new TuneBeautyModel, with landmarks from the detection and per-face settings carried
 * over by index, and calls reloadWithFace. An equal count, or a failed decode, calls the plain
 * reloadImage. The constructor values are only passed through to those two reload calls.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import app.bitmap.BitmapUtil
import app.face2.FaceDetector2
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking2.ShapeFrame
import java.util.HashMap

class ImageChangeCoroutine(
    private var newFL: FileLocation,
    private var bodyEditState: BodyEditState,
    private var oriFL: FileLocation,
    private var oriUsedImagePath: String,
    private var newUsedImagePath: String,
    private var oriNeedUpdateDepthAfterImageChange: Boolean,
    private var newNeedUpdateDepthAfterImageChange: Boolean,
    private var beautyModel: TuneBeautyModel
) {
    /**
     * Decoding and detection block the thread that calls invoke. Only the reload steps are posted
     * to Dispatchers.Main.
     */
    fun invoke(scope: CoroutineScope) {
        val bmp = BitmapUtil.decodeFileLimit(1000000, newFL.path, true)
        if (bmp != null) {
            val ptFaceArr = FaceDetector2.detectFaces(
                App.instance,
                bmp
            )
            // The bitmap is freed right after detection, because only the detected face data is
            // used later.
            bmp.recycle()
            scope.launch(Dispatchers.Main) {
                // Only counts are compared. Two different faces with the same count take the plain
                // reload and keep the old face data.
                if (ptFaceArr.count != beautyModel.faceCount) { // face changed
                    // The new model always takes brariMexModel from the old one, even when no
                    // per-face data is copied.
                    val model = TuneBeautyModel()
                    model.hasDetected = true
                    model.brariMexModel.copyValueFrom(beautyModel.brariMexModel)
                    val copyCount = minOf(ptFaceArr.count, beautyModel.faceCount)
                    // copyCount is positive only when both old and new counts are nonzero. If
                    // either is 0, the new model keeps only brariMexModel and its own defaults.
                    // For example, old 2 and new 3 gives copyCount 2, and the loop runs 3 times.
                    if (copyCount > 0) {
                        model.copyValueFrom(beautyModel)
                        // faceCount takes the new count; landmark points are refilled for every
                        // new face, and settings for the faces that carry over.
                        model.faceCount = ptFaceArr.count
                        model.facePoint.clear()
                        model.beautyArgs.clear()
                        model.presetBeautyArgs.clear()
                        model.makeupArgs.clear()
                        for (i in 0 until ptFaceArr.count) {
                            // This guards against frames being shorter than count, which would
                            // otherwise throw an index error.
                            if (i < ptFaceArr.frames.size) {
                                val e: ShapeFrame = ptFaceArr.frames[i]
                                // Each entry holds 4 extra values followed by pointCount x and y
                                // pairs. For example, pointCount 106 gives 4 + 212 = 216 floats.
                                val point = FloatArray(4 + e.pointCount * 2)
                                e.extra.copyInto(point, 0, 0, 4)
                                e.points.copyInto(point, 4, 0, e.pointCount * 2)
                                model.facePoint.add(point)
                            }
                            if (i < beautyModel.beautyArgs.size) {
                                // Copying into a new HashMap gives the new model its own map, so
                                // edits to it leave the old model's map unchanged. The values
                                // themselves are not copied.
                                model.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg(
                                    HashMap(beautyModel.beautyArgs[i].customArgs)
                                ))
                            } else {
                                // A face without earlier settings starts from the defaults.
                                model.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                            }
                            // Unlike beautyArgs, the preset and makeup lists get no default
                            // entries. With old 2 and new 3 faces, they stay at 2 entries while
                            // faceCount is 3.
                            if (i < beautyModel.presetBeautyArgs.size) {
                                model.presetBeautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg(
                                    HashMap(beautyModel.presetBeautyArgs[i].customArgs)
                                ))
                            }
                            if (i < beautyModel.makeupArgs.size) {
                                model.makeupArgs.add(TuneBeautyModel.TuneSinglePersonMakeupArg(
                                    HashMap(beautyModel.makeupArgs[i].makeupBeanMap)
                                ))
                            }
                        }
                    }
                    // Both the old beautyModel and the new model are passed on.
                    bodyEditState.reloadWithFace(
                        oriFL,
                        newFL,
                        oriUsedImagePath,
                        newUsedImagePath,
                        oriNeedUpdateDepthAfterImageChange,
                        newNeedUpdateDepthAfterImageChange,
                        beautyModel,
                        model
                    )
                } else {
                    bodyEditState.reloadImage(
                        oriFL,
                        newFL,
                        oriUsedImagePath,
                        newUsedImagePath,
                        oriNeedUpdateDepthAfterImageChange,
                        newNeedUpdateDepthAfterImageChange
                    )
                }
            }
        } else {
            // When the decode fails, no face check is made and the image is reloaded as is.
            scope.launch(Dispatchers.Main) {
                bodyEditState.reloadImage(
                    oriFL,
                    newFL,
                    oriUsedImagePath,
                    newUsedImagePath,
                    oriNeedUpdateDepthAfterImageChange,
                    newNeedUpdateDepthAfterImageChange
                )
            }
        }
    }
}
