/*
 * Fuses smoothed accelerometer and magnetometer readings into a device orientation and shows the
 * roll angle as the rotation of the float view's straighten indicator. The readings, the rotation
 * matrix and the angles all live on the CameraFloatView, so each event smooths one sensor's values
 * and then recomputes from both.
 */
package app.camera.recording

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView

class FloatViewSensorListener(
    val floatView: CameraFloatView,
) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Copies the event values before smoothing them against the previous readings, because
            // the framework may reuse the event's array.
            floatView.accelerometerValues =
                CameraFloatView.smoothValues(floatView, event.values.clone(), floatView.accelerometerValues)
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            floatView.magneticValues =
                CameraFloatView.smoothValues(floatView, event.values.clone(), floatView.magneticValues)
        }
        // Skips the update when getRotationMatrix returns false, meaning it could not build a
        // matrix from the current readings.
        if (SensorManager.getRotationMatrix(
                floatView.rotationMatrix,
                null,
                floatView.accelerometerValues,
                floatView.magneticValues
            )
        ) {
            val cameraRotationMatrix1 = FloatArray(9)
            // Maps the device's Y axis onto the world Z axis, the usual remap for a device held
            // upright, before the angles are extracted.
            SensorManager.remapCoordinateSystem(
                floatView.rotationMatrix,
                SensorManager.AXIS_X,
                SensorManager.AXIS_Z,
                cameraRotationMatrix1
            )
            SensorManager.getOrientation(cameraRotationMatrix1, floatView.orientationAngles)
            val pitch = Math.toDegrees(cameraRotationMatrix1.get(1).toDouble())

            /**设备绕 y 轴旋转的角度 */
            val roll = Math.toDegrees(floatView.orientationAngles.get(2).toDouble()).toFloat()

            Log.e("TAG", "onSensorChanged: $roll")
            // Roll in degrees is applied directly as the indicator's view rotation.
            floatView.binding.vStraighten.rotation = roll
        }

    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
