/*
 * Turns accelerometer and magnetic field readings into a tilt angle for the camera top menu, and
 * holds the mode value that the menu's tap and swipe controls cycle through. Each sensor event is
 * low-pass filtered into gravity or geomagnetic, combined into a rotation matrix, remapped,
 * converted to orientation angles, and one angle in degrees goes to tiltListener. The init block
 * takes the SensorManager and both sensors from the application held by PageNavigator; the
 * listener object is only defined here and is not registered in this class. Every mode change ends
 * in sendTopMenuEvent on the host.
 */
package app.camera.histogram

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.base.PageNavigator
import threads.GestureHandler
import app.camera.topmenu.CameraTopMenuController
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import pool.Consumer
import com.weltetec.depthEditor.app.page.Event
import device.DeviceCapability

class CameraTiltState(val host: CameraTopMenuController) {
    var tiltListener: Consumer<Float?>? = null

    /** Old camera page: the state its default cleanup clears. */
    val cameraState = app.camera.page.PanelFlags()
    /**
     * Starts at 2; cycleMode moves it among 2, 1 and, on devices whose level is not 0, also 6.
     */
    var mode: Int = 2

    /** The cached setting value the old page copies in on return from settings; nothing else reads it. */
    var cachedIntValue: Int = 0

    /** The top menu event this state sends. */
    val event: Event
        get() = host.topMenuEvent

    /** The top menu this state belongs to. */
    val sensorHolder: CameraTopMenuController
        get() = host
    val gestureHandler = GestureHandler(this)
    val previewView: CameraAreaView2
    val sensorManager: SensorManager
    val accelerometer: Sensor?
    val gyroscope: Sensor?
    var gravity = FloatArray(3)
    var geomagnetic = FloatArray(3)
    val rotationMatrix: FloatArray
    val orientation: FloatArray
    /**
     * Weight given to each new reading: a previous value 0 and a reading 10 give 0 + (10 - 0) *
     * 0.8 = 8.
     */
    val smoothingFactor: Float = 0.8f
    val sensorListener: SensorEventListener = object : SensorEventListener {
        @Override
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // No-op
        }

        @Override
        override fun onSensorChanged(event: SensorEvent) {
            // Only these two sensor types update state, but every event triggers a fresh rotation
            // matrix attempt from the current arrays.
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                this@CameraTiltState.gravity = CameraTiltState.lowPass(
                    this@CameraTiltState,
                    event.values.clone(), this@CameraTiltState.gravity
                )
            } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                this@CameraTiltState.geomagnetic = CameraTiltState.lowPass(
                    this@CameraTiltState,
                    event.values.clone(), this@CameraTiltState.geomagnetic
                )
            }
            // getRotationMatrix returns false when its inputs cannot give a matrix, as with the
            // all-zero starting arrays, and then no angle is reported.
            if (SensorManager.getRotationMatrix(
                    this@CameraTiltState.rotationMatrix,
                    null as FloatArray?,
                    this@CameraTiltState.gravity,
                    this@CameraTiltState.geomagnetic
                )
            ) {
                val remappedMatrix = FloatArray(9)
                // Remapping with AXIS_X (1) and AXIS_Z (3) expresses the rotation for a device
                // held upright, as during a camera preview.
                SensorManager.remapCoordinateSystem(
                    this@CameraTiltState.rotationMatrix,
                    1,
                    3,
                    remappedMatrix
                )
                SensorManager.getOrientation(remappedMatrix, this@CameraTiltState.orientation)
                val roll = Math.toDegrees(remappedMatrix[1].toDouble())
                // getOrientation fills azimuth, pitch and roll in radians; index 2, the rotation
                // about the Y axis, is converted to degrees and sent as the angle.
                val pitch = Math.toDegrees(this@CameraTiltState.orientation[2].toDouble())
                val angle = pitch.toFloat()
                // With no listener set, the computed angle is dropped.
                tiltListener?.accept(angle)
            }
        }
    }

    init {
        val navigator = PageNavigator.Holder.instance
        this.previewView = host.pageContext.cameraAreaController
        val systemService = navigator.application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        this.sensorManager = systemService
        this.accelerometer = systemService.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // gyroscope holds the default magnetic field sensor; either sensor may be null on a device
        // that lacks it.
        this.gyroscope = systemService.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        this.rotationMatrix = FloatArray(9)
        this.orientation = FloatArray(3)
    }

    fun isTiltEnabled(): Boolean {
        // The tilt drives the level (straighten line) guide, so it is on while that guide is.
        val isTiltEnabled = this.host.cameraState.fibonacciState.useStraightenLine
        return isTiltEnabled
    }

    /**
     * With level 0 the mode toggles between 2 and 1; otherwise it runs 2 to 1 to 6 and back to 2.
     * A mode outside these values stays as it is, yet the event is still sent.
     */
    fun cycleMode() {
        val assistMode = DeviceCapability.instance.level()
        if (assistMode == 0) {
            if (mode == 2) {
                mode = 1
            } else if (mode == 1) {
                mode = 2
            }
        } else {
            if (mode == 2) {
                mode = 1
            } else if (mode == 1) {
                mode = 6
            } else if (mode == 6) {
                mode = 2
            }
        }
        this.host.sendTopMenuEvent()
    }

    companion object {
        // Smooths new sensor readings into old in place; without old, the new readings are used as they are.
        fun lowPass(state: CameraTiltState, new: FloatArray, old: FloatArray?): FloatArray {
            return if (old == null) {
                new
            } else {
                // Loops over the length of new, so old must hold at least that many entries.
                val count = new.size
                var i = 0
                while (i < count) {
                    var f: Float = old[i]
                    // Moves the old value 80% of the way toward the reading: old 2 and new 7 give
                    // 2 + 5 * 0.8 = 6.
                    val smoothing = (new[i] - f) * state.smoothingFactor
                    val filtered = f + smoothing

                    old[i] = filtered
                    i++
                }
                old
            }
        }
    }
}
