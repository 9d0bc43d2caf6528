/*
 * Keeps the camera page's zoom step and lock state, and reads zoom values from the page's camera
 * controller. The getters fall back to fixed values when the controller or its config is missing
 * or throws. getCurrentZoom combines these values, and updateZoomLevelState and initZoomLevels
 * fill zoomStepMap from them. The event fields are built once and dispatched through pageContext.
 */
package app.camera.control

import analytics.ThreadUtils
import android.util.Log
import app.camera.iso.IsoLabelFormatter
import app.zoom.ZoomTextFormatter
import bokeh.BokehRenderer
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import exposure.ExposureLabelFormatter

class CameraZoomHelper(@JvmField val pageContext: CameraPageContext) {
    val zoomEventHandler = ExposureLabelFormatter().apply {
        holder = this@CameraZoomHelper
    }
    val awbHelper = ZoomTextFormatter(this)
    val exposureHelper = IsoLabelFormatter(this)
    val dslrHelper = BokehRenderer(this)

    var lastUpdateTime = 0L

    /** The portrait-mode flag the old page re-applies after a histogram restart; off by default. */
    var lensController: Boolean = false
    var zoomLevelIndex = 0
    var zoomLocked = false
    var focusLocked = false
    var exposureLocked = false
    var whiteBalanceLocked = false
    var sceneActive = false
    var lastStepIndex = -1
    var resetPending = false
    /** Old camera page: set when the recipe save opens (ViewClickDispatcher kind 7); nothing reads it. */
    var footerLocked = false
    /** Set when a single photo is taken (ApplySettingsTask); nothing in this version reads it. */
    var captureRequested = false

    /**
     * Each event is created once with type 5 and one extra-info key, and the same instance is sent
     * on every dispatch.
     */
    val ssEvent = Event(5).apply {
        putExtraInfo("EVENT_SS_SEMICIRCLE", Any())
    }
    @JvmField
    val awbEvent = Event(5).apply {
        putExtraInfo("EVENT_AWB_SEMICIRCLE", Any())
    }
    val focusEvent = Event(5).apply {
        putExtraInfo("EVENT_FOCUS_SEMICIRCLE", Any())
    }
    val bottomParamsEvent = Event(5).apply {
        putExtraInfo("EVENT_CAMERA_BOTTOM_PARAMS", Any())
    }

    @JvmField
    var lastRecordedIndex = -1
    /**
     * Maps step index 0, 1 and 2 to zoom 1.0, 2.0 and 3.0. It stays empty until initZoomLevels or
     * updateZoomLevelState runs.
     */
    val zoomStepMap = HashMap<Int, Float>()

    fun updateZoomLevelState() {
        // Example: at curZoom 2.5 with a maximum of 5.0, the index becomes 1 and steps 0 and 2 are
        // written.
        val curZoom = getCurrentZoom()
        Log.e("TAG", "checkZoomIsValid: curZoom $curZoom")
        // Sets the index of the highest step at or below the current zoom and writes the other
        // steps, skipping a 3.0 step the maximum zoom does not reach. Entries are only added,
        // never removed, and a zoom below 1.0 changes nothing.
        zoomStepMap.run {
            if (curZoom >= 3.0f) {
                zoomLevelIndex = 2
                put(0, 1.0f)
                put(1, 2.0f)
            } else if (curZoom >= 2.0f) {
                zoomLevelIndex = 1
                put(0, 1.0f)
                if (getMaxZoom() >= 3.0f) put(2, 3.0f)
            } else if (curZoom >= 1.0f) {
                zoomLevelIndex = 0
                put(1, 2.0f)
                if (getMaxZoom() >= 3.0f) put(2, 3.0f)
            }
        }
    }

    fun scheduleDelayedUpdate() {
        // Posts a UiTaskRunnable holding this helper and the value 7, to run after 2000 ms.
        ThreadUtils.postDelayed(2000L, androidx.activity.UiTaskRunnable(this, 7))
    }

    fun getCurrentZoom(): Float {
        return try {
            val cameraView = pageContext.cameraAreaController.cameraController
            val zoomIntensity = cameraView?.curZoomIntensity ?: 1.0f

            val baseZoom = getBaseZoom()
            val maxZoom = getMaxZoom()
            val minZoom = getMinZoom()

            // Example: base 1.0, max 5.0, min 1.0 and intensity 0.5 give 1.0 + 4.0 × 0.5 = 3.0.
            // Without a controller every term defaults, so the result is 1.0.
            baseZoom + (maxZoom - minZoom) * zoomIntensity
        } catch (e: Exception) {
            1.0f
        }
    }

    fun getBaseZoom(): Float {
        return try {
            pageContext.cameraAreaController.cameraController?.cameraConfig?.zoomRatio ?: 1.0f
        } catch (e: Exception) {
            1.0f
        }
    }

    fun getMaxZoom(): Float {
        return try {
            pageContext.cameraAreaController.cameraController?.cameraConfig?.maxZoom ?: 1.0f
        } catch (e: Exception) {
            // A missing controller or config gives 1.0, but an exception gives 5.0.
            5.0f
        }
    }

    fun getMinZoom(): Float {
        return try {
            pageContext.cameraAreaController.cameraController?.cameraConfig?.minZoom ?: 1.0f
        } catch (e: Exception) {
            1.0f
        }
    }

    fun initZoomLevels() {
        val maxZoom = getMaxZoom()

        // Only steps the maximum reaches are added. With a maximum of 2.5, keys 0 and 1 are set
        // and key 2 keeps any earlier value.
        if (maxZoom >= 1.0f) zoomStepMap[0] = 1.0f
        if (maxZoom >= 2.0f) zoomStepMap[1] = 2.0f
        if (maxZoom >= 3.0f) zoomStepMap[2] = 3.0f
    }

    fun shouldResetFocus(): Boolean {
        val cameraView = pageContext.cameraAreaController.cameraController ?: return false

        val eventListener = pageContext.cameraAreaController.eventListener

        val currentFocusIntensity = cameraView.curFocusIntensity

        // True only when focus intensity is zero or below and the listener's focus lock is off. If
        // a controller exists, the listener must be non-null or the !! throws.
        return currentFocusIntensity <= 0.0f && !eventListener!!.focusLocked
    }

    fun sendBottomParamsEvent() {
        pageContext.dispatchEvent(bottomParamsEvent)
    }

    fun sendEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun resetTimestamp() {
        // Stamps the current wall-clock time and clears the pending-reset flag in one step.
        lastUpdateTime = System.currentTimeMillis()
        resetPending = false
    }

    fun resetState() {
        // Restores the -1 start value before dispatching the bottom-params event.
        lastStepIndex = -1
        sendBottomParamsEvent()
    }
}
