// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves:
// a camera's characteristics, read from android.hardware.camera2.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

public class CameraCharacteristicsCompat {
    private final CameraCharacteristics mCharacteristics;

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        mCharacteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return mCharacteristics.get(key);
    }
}
