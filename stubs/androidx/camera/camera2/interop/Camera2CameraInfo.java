// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves: a
// camera's camera2 characteristics, read through the stand-in provider's camera.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraInfo;
import androidx.camera.lifecycle.ProcessCameraProvider;

public final class Camera2CameraInfo {
    private final ProcessCameraProvider.StandInCamera mCamera;

    private Camera2CameraInfo(ProcessCameraProvider.StandInCamera camera) {
        mCamera = camera;
    }

    public static Camera2CameraInfo from(CameraInfo cameraInfo) {
        return new Camera2CameraInfo((ProcessCameraProvider.StandInCamera) cameraInfo);
    }

    /** The characteristic's value, or null when the camera reports none. */
    public <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key) {
        return mCamera.getCharacteristic(key);
    }
}
