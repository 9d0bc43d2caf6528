/*
 * Runs one of two jobs on a camera area view, chosen by type: 0 takes a photo, and any other value
 * pushes stored camera settings and the open camera's limits into the view, its filter model and
 * the page controllers. The capture path switches off tracking, flags the capture request, applies
 * pending guide changes, stops the camera state and locks the guide panel before it calls
 * takePicture. The settings path first derives manual mode from the controller. It then applies
 * grid, assistant, zebra, exposure and white balance values, marks the view ready, and copies zoom
 * and ISO limits into the bottom bar helpers. Last, it clears a matching ratio hint, a pending
 * self-timer reset and, in some beauty cases, the size tier. Both paths dereference
 * owner.cameraController with !!, so it must be set before run is called.
 */
package app.camera.tasks

import android.text.TextUtils
import android.util.Range
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import com.tencent.mmkv.MMKV
import app.storage.CameraSettings
import device.DeviceCapability

/**
 * owner supplies the page context, camera controller and filter model that both branches read and
 * change, and type picks the branch in run.
 */
class ApplySettingsTask(
    private val owner: CameraAreaView2,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val pageContext: CameraPageContext = owner.pageContext
                // None of the flags and locks set before the shutter are undone in this task, so
                // they stay in effect after takePicture returns.
                pageContext.shootModeController.trackingController.enabled = false
                pageContext.bottomBarController.captureRequested = true

                pageContext.sensorController.guideState.applyPending()
                pageContext.sensorController.cameraState.stopAll()
                pageContext.sensorController.guideState.panelState.locked = true

                owner.onPhotoCaptureStart()

                CameraSettingManager.INSTANCE.playShutterSound()

                System.currentTimeMillis()

                // The shutter sound is requested before takePicture, and a ResultConsumer built
                // with type 0 is the consumer handed to it.
                owner.cameraController!!.takePicture(ResultConsumer(owner, 0))
            }
            else -> {
                // Manual mode follows the controller's capture-mode support, and three things
                // follow from it together: the filter's ISO render is on only outside manual mode,
                // the exposure helper's useRange is set below, and so are the ISO limits.
                owner.manualMode = owner.cameraController!!.isCaptureModeSupported
                FilterOperationModel.isUseIsoRender = !owner.manualMode

                // The filter renders white balance itself only when the system auto white balance
                // is off.
                FilterOperationModel.isUseWhiteBalanceRender = !owner.cameraController!!.isSystemAwbEnabled

                val pageContext: CameraPageContext = owner.pageContext

                pageContext.bottomBarController.exposureHelper.useRange = owner.manualMode

                // The same grid mode goes to both the camera controller and the fibonacci overlay
                // state, so the preview and the drawn grid agree.
                owner.cameraController!!.setCameraGridLinesMode(CameraSettings.getGridLineMode())
                pageContext.sensorController.cameraState.fibonacciState.gridLinesMode = CameraSettings.getGridLineMode()

                // When no prefs store is available, the setting reads as false. The straighten
                // line is only ever switched on here, so a stored false leaves an earlier true in
                // place.
                val prefs: MMKV? = CameraSettings.getPrefs()
                val isStraighten = prefs?.getBoolean("use_straighten_line", false) ?: false
                val zeroGyroController = pageContext.sensorController.cameraState
                if (isStraighten) {
                    zeroGyroController.fibonacciState.useStraightenLine = true
                }

                // The assistant panel's three flags: active is the histogram, ready the zebra
                // stripes and dirty the focus peaking (as the capture analytics read them).
                val assistState = pageContext.sensorController.cameraState.assistantState
                // Each assistant flag is only raised when its setting is on, and nothing here
                // clears it.
                if (CameraSettings.isUseHistogram()) {
                    assistState.active = true
                }

                if (CameraSettings.isUseZebra()) {
                    assistState.ready = true
                }

                if (CameraSettings.isUseFocusPeaking()) {
                    assistState.dirty = true
                }

                owner.notifyRefresh()

                // The zebra type and all three exposure bands are written before refresh, so the
                // next draw uses the whole set.
                val zebraType = CameraSettings.getZebraType()
                val filterModel = owner.filterModel
                filterModel.zebraType = zebraType
                filterModel.zebraCorrect = CameraSettings.getZebraCorrectExposure()
                filterModel.zebraOver = CameraSettings.getZebraOverExposure()
                filterModel.zebraUnder = CameraSettings.getZebraUnderExposure()

                owner.refresh()

                // In manual exposure, the stored ISO and exposure time are pushed back into the
                // view; in auto exposure the view resets its exposure instead.
                if (!filterModel.isAutoExposure()) {
                    owner.setIsoValue(filterModel.iso)
                    owner.setExposureValue(filterModel.exposureTime)
                } else {
                    owner.resetAutoExposure()
                }

                // Applying the white balance type resets the temperature, so custom (7) keeps the previous one
                val tempIntensity = filterModel.getWhiteBalanceModel()!!.tempIntensity
                owner.applyWhiteBalance(filterModel.getWhiteBalanceModel()!!.whiteBalanceType, true)
                if (filterModel.getWhiteBalanceModel()!!.whiteBalanceType == 7) {
                    filterModel.getWhiteBalanceModel()!!.tempIntensity = tempIntensity
                }

                owner.refresh()

                // ready is set only after exposure and white balance have been applied and
                // refreshed.
                owner.ready = true

                owner.cameraController?.setDisplayRotation(owner.ratioType)

                val shootModeController = pageContext.shootModeController
                // This runs only when the controller has a camera config. zoomRatio becomes the
                // awb helper's maxZoom and minZoom its minimum.
                owner.cameraController?.cameraConfig?.also {
                    val zoomRatio = owner.cameraController!!.cameraConfig!!.zoomRatio
                    val minZoom = owner.cameraController!!.cameraConfig!!.minZoom
                    val bottomBarController = pageContext.bottomBarController
                    bottomBarController.awbHelper.maxZoom = zoomRatio
                    bottomBarController.awbHelper.minZoom = minZoom

                    // ISO limits are copied only in manual mode with a known isoRange; a range of
                    // [100, 3200] gives startValue 100f and endValue 3200f.
                    if (owner.manualMode && owner.cameraController!!.cameraConfig!!.isoRange != null) {
                        val lowerRange: Range<Int> = owner.cameraController!!.cameraConfig!!.isoRange!!
                        val isoState = bottomBarController.exposureHelper
                        isoState.startValue = lowerRange.lower.toFloat()
                        val upperRange: Range<Int> = owner.cameraController!!.cameraConfig!!.isoRange!!
                        isoState.endValue = upperRange.upper.toFloat()
                    }
                }

                val sensorController = pageContext.sensorController
                val cameraTypeController = sensorController.guideState
                // The ratio panel keeps the selected ratio's index in softenIntensity.
                val activeCameraType = cameraTypeController.ratioState.softenIntensity
                val currentRatioCode = owner.ratioType
                // Each ratio code from 1101 to 1108 pairs with one panel index, and index 2 has no
                // code (1103 pairs with 3). When the view's ratio matches the panel selection, for
                // example 1102 with index 1, a shown hint is hidden and a refresh sent; otherwise
                // nothing changes.
                if ((currentRatioCode == 1101 && activeCameraType == 0) ||
                    (currentRatioCode == 1102 && activeCameraType == 1) ||
                    (currentRatioCode == 1103 && activeCameraType == 3) ||
                    (currentRatioCode == 1104 && activeCameraType == 4) ||
                    (currentRatioCode == 1105 && activeCameraType == 5) ||
                    (currentRatioCode == 1106 && activeCameraType == 6) ||
                    (currentRatioCode == 1107 && activeCameraType == 7) ||
                    (currentRatioCode == 1108 && activeCameraType == 8)) {
                    if (owner.hintShown) {
                        owner.hintShown = false
                        owner.notifyRefresh()
                    }
                }

                val captureModeController = shootModeController.trackingController
                // pendingReset is consumed only when the current mode id is "self timer"; for any
                // other mode the flag stays set for a later run.
                if (captureModeController.pendingReset) {
                    val captureMode = captureModeController.currentMode
                    val captureModeId = captureMode.id
                    if (TextUtils.equals("self timer", captureModeId)) {
                        // "self timer" is the burst mode, which ShootModeController remembers as
                        // the default continuous-shoot mode.
                        if (CameraSettings.isDefaultContinuousShootMode()) {
                            CameraSettings.setDefaultContinuousShootMode(false)
                        }

                        val modeController = captureModeController.context
                        // From here the reset goes through the tracking controller's own context
                        // and its page's camera area controller, not through owner directly.
                        modeController.pageContext.cameraAreaController.resetExposure()

                        // The shoot mode list's state; OverlayFeatureView keeps the list as it is
                        // while it is paused.
                        val selfTimerController = modeController.trackingController
                        // sendOverlayEvent fires only on the change to paused, so a repeated reset
                        // sends no second event.
                        if (!selfTimerController.paused) {
                            selfTimerController.paused = true
                            selfTimerController.context.sendOverlayEvent()
                        }
                        modeController.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                        val cameraAreaView2 = modeController.pageContext.cameraAreaController
                        // White balance goes back to type 0 unless preserve color is on.
                        if (!CameraSettings.isPreserveColor()) {
                            cameraAreaView2.applyWhiteBalance(0, true)
                        }

                        val filterModel2 = cameraAreaView2.filterModel
                        // Exposure returns to 0.5 in every case, while the rest runs only in
                        // manual exposure. A manual-mode camera resets its own exposure, otherwise
                        // exposure time and ISO go to 0.5 in the model. Both LUT parameters are
                        // then cleared and auto exposure turned back on before the refresh.
                        filterModel2.exposure = 0.5f
                        if (!filterModel2.isAutoExposure()) {
                            if (cameraAreaView2.manualMode) {
                                cameraAreaView2.cameraController!!.resetManualExposure()
                            } else {
                                filterModel2.exposureTime = 0.5f
                                filterModel2.iso = 0.5f
                            }

                            filterModel2.setExposureTimeLutParams(null, 0.0f)
                            filterModel2.setIsoLutParams(null, 0.0f)
                            filterModel2.setAutoExposure(true)
                            cameraAreaView2.refresh()
                        }

                        captureModeController.pendingReset = false
                    }
                }

                // Size tier 0 is chosen and the top menu told only when beauty mode is on, the
                // view is in video mode and the option panel is hidden. On top of that, either
                // flagship mode holds, or a video or HDR video mode is open on a device of level
                // 4.
                if ((filterModel.isUseBeautyMode() && CameraAreaView2.isFlagshipMode() ||
                        (filterModel.isUseBeautyMode() && (shootModeController.videoModeController.isVideoModeOpen() ||
                        shootModeController.videoModeController.isHdrVideoOpen()) &&
                        DeviceCapability.getDeviceLevel() == 4)) && owner.videoMode &&
                    !cameraTypeController.optionPanel.isShowing()) {
                    owner.selectSizeTier(0)
                    sensorController.sendTopMenuEvent()
                }

                owner.notifyRefresh()
            }
        }
    }
}
