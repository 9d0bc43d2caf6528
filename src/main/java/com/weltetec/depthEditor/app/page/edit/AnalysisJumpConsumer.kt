/*
 * Reacts to the end of a load by analysing the project's original image and then opening the edit
 * page for it. On a terminal progress event the jump source picks an entry type and a sub edit
 * function. A Main-thread coroutine then runs scene, face and luminance analysis on the IO
 * dispatcher, writing the results into the project's tune model. Only after that does it update
 * the demo flags, open the edit context and post the callback.
 */
package com.weltetec.depthEditor.app.page.edit

import android.graphics.Bitmap
import android.util.Log
import app.base.PageNavigator
import app.bitmap.BitmapUtil
import app.context.ThreadUtil
import app.dispatch6.TaskRunnable6
import app.face2.FaceDetector2
import app.page.tune.TuneTabController
import app.tune.ValvoVelUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pool.Consumer
import task.loader.LoadProgress

class AnalysisJumpConsumer(
    val editPageJumpData: EditPageJumpData,
    val prjFileModel: PrjFileModel,
    val cb: (EditPageJumpCbData) -> Unit,
    val isNewPrj: Boolean
) : Consumer<LoadProgress> {
    /**
     * Non-terminal events are ignored; each terminal event runs all of the work below again.
     */
    override fun accept(analysisEv: LoadProgress) {
        if (analysisEv.isTerminal()) {

            val from = editPageJumpData.fromFunction
            // first: jump intent, second: sub edit function
            val pair = when {
                // Source 1 gives sub function 1 only while the jump data isn't loaded. A loaded
                // source 1 falls to the else pair (0, 4), as do 2, 4, 12 and any unlisted value.
                // Example: source 7 gives entry type 3 and sub function 12.
                from == 1 && !editPageJumpData.loaded -> Pair(0, 1)
                from == 3 -> Pair(0, 4)
                from == 5 -> Pair(0, 8)
                from == 6 -> Pair(1, 4)
                from == 7 -> Pair(3, 12)
                from == 8 -> Pair(2, 4)
                from == 9 -> Pair(4, 4)
                from == 10 -> Pair(5, 4)
                from == 11 -> Pair(6, 4)
                from == 13 -> Pair(7, 4)
                from == 14 -> Pair(8, 4)
                from == 15 -> Pair(9, 4)
                from == 16 -> Pair(10, 12)
                from == 17 -> Pair(11, 13)
                from == 18 -> Pair(12, 12)
                from == 19 -> Pair(13, 12)
                from == 20 -> Pair(14, 12)
                else -> Pair(0, 4)
            }
            val subEditFunc = pair.second
            val jumpIntent = pair.first

            // Runs before the coroutine is launched, so the default masks exist before any
            // analysis or page open.
            ValvoVelUtils.addDefaultMasks(prjFileModel)

            // The coroutine suspends in withContext until the IO block returns, so the page opens
            // only after the analysis has finished or thrown.
            GlobalScope.launch(Dispatchers.Main) {

                withContext(Dispatchers.IO) {

                    try {

                        // Source 1 is decoded from assets by path and source 0 from a file by
                        // absolute path, both with the limit 1000000; any other source leaves the
                        // image null.
                        val image: Bitmap? = when (prjFileModel.origFile.fileFrom) {
                            1 -> BitmapUtil.decodeAssetFileLimit(
                                1000000,
                                prjFileModel.origFile.path
                            )

                            0 -> {
                                BitmapUtil.decodeFileLimit(
                                    1000000,
                                    prjFileModel.origFile.absPath,
                                    true
                                )
                            }

                            else -> null
                        }

                        val sceneDetector = SceneDetector()

                        val sceneResult = try {
                            // A null image makes !! throw here, and the catch below skips every
                            // later analysis step while the page still opens. The finally releases
                            // the detector on success and on failure.
                            sceneDetector.detectScene(image!!)
                        } finally {
                            sceneDetector.release()
                        }

                        val detectFaces = FaceDetector2.detectFaces(App.instance, image)
                        val tuneBeautyModel = prjFileModel.renderModel.tuneModel.tuneBeautyModel
                        // Faces are stored only on the model's first detection. Later loads keep
                        // the stored data, and a null result leaves faceCount as it was.
                        if (detectFaces != null && !tuneBeautyModel.hasDetected) {
                            tuneBeautyModel.faceCount = detectFaces.count
                            tuneBeautyModel.hasDetected = true

                            // Both lists are cleared and refilled with one entry per face, so
                            // facePoint and beautyArgs stay index-aligned.
                            tuneBeautyModel.facePoint.clear()
                            tuneBeautyModel.beautyArgs.clear()

                            for (i in detectFaces.frames.indices) {
                                val frame = detectFaces.frames[i]
                                // Each array holds the 4 extra values followed by the pointCount*2
                                // point values; pointCount 3 gives 10 floats, with extra at 0–3
                                // and points at 4–9.
                                val face1 = FloatArray(frame.pointCount * 2 + 4)
                                System.arraycopy(frame.extra, 0, face1, 0, 4)
                                System.arraycopy(frame.points, 0, face1, 4, frame.pointCount * 2)
                                tuneBeautyModel.facePoint.add(face1)
                                tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                            }
                        }
                        val defaultSceneMode = TuneTabController.getSceneMode(
                            sceneResult,
                            tuneBeautyModel.faceCount
                        )
                        prjFileModel.renderModel.tuneModel.setDefaultSceneMode(defaultSceneMode)

                        ValvoVelUtils.initLuminanceRange(image, prjFileModel)

                        BitmapUtil.recycleIfAlive(image)

                        Log.d("editlog", "openEditPageWhenImportImgReady: done")
                    } catch (_: Exception) {
                    }
                }

                Log.d("editlog", "openEditPageWhenImportImgReady: jump")
                // The session flag is cleared on every jump, before a demo jump rechecks usage.
                if (NewUserBenefitManager.isDemoFreeUsedThisSession()) {
                    NewUserBenefitManager.setDemoFreeUsedThisSession(false)
                }

                if (editPageJumpData.isDemo) {
                    NewUserBenefitManager.checkDemoFreeUsage()
                }

                val navigator = PageNavigator.Holder.instance
                val p1 = 0.5f
                val p2 = 0.5f
                val p5 = true
                val c = com.weltetec.depthEditor.app.page.edit.EditPageContext(
                    navigator,
                    prjFileModel,
                    isNewPrj,
                    p1,
                    p2,
                    p5,
                    subEditFunc
                )
                // entryType takes the mapped intent, while editMode keeps the raw source number.
                c.entryType = jumpIntent
                c.editMode = editPageJumpData.fromFunction

                // With pendingRender the shown page finishes as the edit page opens; otherwise the
                // edit page opens above it.
                if (editPageJumpData.pendingRender) {
                    navigator.openPage(c, true)
                } else {
                    c.showThisPage()
                }

                // Set after the page is opened, as the demo entry does, so the open still sees
                // the context's initial value.
                c.isDemo = editPageJumpData.isDemo

                // cb is not called here; it goes with the project into a runnable posted 500 ms
                // after the open.
                val runnable = TaskRunnable6(14, cb, prjFileModel)

                ThreadUtil.postDelayed(500L, runnable)
            }
        }
    }

}
