/*
 * Decides whether the one-click preset guide may appear: the photo must contain at least one face
 * and no edit module or popup may be active. setGuideRequested stores the request and, unless the
 * feature flag reports unlocked, launches a main-thread coroutine. That coroutine detects faces,
 * sets canShowGuide, then after seven seconds clears it and dispatches a SCALE presets event.
 * shouldShowGuide, polled by the controller, returns canShowGuide, clearing it when editing is
 * busy. Only the coroutine sets guideVisible, and it never goes back to false.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.oneclickpreset

import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import app.preference.PreferenceStore
import app.face2.FaceDetector2
import tracking2.FrameSequence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneClickPresetGuideState(
    val pageContext: BaseEditPageContext,
) {

    private var guideRequested = false

    private var guideVisible = false

    var canShowGuide = false

    /**
     * Reuses stored results: a nonzero faceCount returns true, and a finished detection with zero
     * faces returns false. Otherwise it decodes the original on IO (fileFrom 0 by path, 1 from
     * assets, others give null) and detects on Default. Each early exit hides the loading toggle.
     */
    private suspend fun detectFaces(tuneBeautyModel: TuneBeautyModel): Boolean {
        if (tuneBeautyModel.faceCount != 0) {
            return true
        }
        if (tuneBeautyModel.hasDetected) {
            return false
        }
        pageContext.layerManager.loadingToggle.show()
        val oriBitmap = withContext(Dispatchers.IO) {
            val file = pageContext.prjFileModel.origFile
            when (file.fileFrom) {
                0 -> {
                    val picPath = file.absPath
                    return@withContext BitmapUtil.decodeFileLimit(
                        1_000_000,
                        picPath,
                        true
                    )
                }

                1 -> {
                    return@withContext BitmapUtil.decodeAssetFileLimit(1_000_000, file.path)
                }

                else -> return@withContext null
            }
        } ?: run {
            pageContext.layerManager.loadingToggle.hide()
            return false
        }

        val result: FrameSequence = withContext(Dispatchers.Default) {
            FaceDetector2.detectFaces(App.instance, oriBitmap)
        } ?: run {
            pageContext.layerManager.loadingToggle.hide()
            return false
        }

        tuneBeautyModel.faceCount = result.count
        // Set only after a successful detection, so a decode or detector failure lets the next
        // call retry.
        tuneBeautyModel.hasDetected = true

        tuneBeautyModel.facePoint.clear()
        tuneBeautyModel.beautyArgs.clear()
        for (frame in result.frames) {
            // 4 leading values, then pointCount * 2 point coordinates
            val oriFacePoint = FloatArray(4 + frame.pointCount * 2)
            // For example, pointCount 3 gives 10 floats: extra at 0..3, points at 4..9.
            System.arraycopy(frame.extra, 0, oriFacePoint, 0, 4)
            System.arraycopy(frame.points, 0, oriFacePoint, 4, frame.pointCount * 2)

            tuneBeautyModel.facePoint.add(oriFacePoint)

            // One default arg per face keeps beautyArgs index-aligned with facePoint.
            tuneBeautyModel.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
        }

        pageContext.layerManager.loadingToggle.hide()

        return tuneBeautyModel.faceCount > 0
    }

    fun setGuideRequested(requested: Boolean) {
        guideRequested = requested
        if (requested && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            CoroutineScope(Dispatchers.Main).launch {
                val result = detectFaces(pageContext.renderModel.tuneModel.tuneBeautyModel)
                // Requires faces found and no busy edit at this moment.
                canShowGuide = result && !isEditBusy()

                if (canShowGuide) {

                    guideVisible = true

                    // After 7000 ms the window closes, and SCALE is dispatched even if
                    // shouldShowGuide already cleared canShowGuide meanwhile.
                    delay(7000)
                    canShowGuide = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)

                }

            }
        }
    }

    /**
     * && binds tighter than ||, so editing is busy in three cases. The first is an active module
     * while the tone curve isn't visible. The others are a visible overlay module or a showing
     * popup.
     */
    private fun isEditBusy(): Boolean {
        return pageContext.serviceManager.isActiveModuleByAnyway()
                && !pageContext.serviceManager.toneCurveModule.visible
                || pageContext.serviceManager.overlayModule.visible
                || pageContext.moduleManager.popupModule.isShowing
    }


    /**
     * If nothing is allowed, visible or busy, re-issues the stored request, which may launch
     * another detection, and returns false.
     */
    fun shouldShowGuide(): Boolean {
        if (guideVisible || isEditBusy() || canShowGuide) {
            if (canShowGuide && isEditBusy()) {
                canShowGuide = false
            }
            return canShowGuide
        }
        setGuideRequested(guideRequested)
        return false
    }
}
