// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves:
// a camera access failure and its reason, with the reasons of CameraAccessException.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;

public class CameraAccessExceptionCompat extends Exception {
    public static final int CAMERA_DISABLED = CameraAccessException.CAMERA_DISABLED;
    public static final int CAMERA_DISCONNECTED = CameraAccessException.CAMERA_DISCONNECTED;
    public static final int CAMERA_ERROR = CameraAccessException.CAMERA_ERROR;
    public static final int CAMERA_IN_USE = CameraAccessException.CAMERA_IN_USE;
    public static final int MAX_CAMERAS_IN_USE = CameraAccessException.MAX_CAMERAS_IN_USE;
    public static final int CAMERA_UNAVAILABLE_DO_NOT_DISTURB = 10001;

    private final int mReason;

    public CameraAccessExceptionCompat(int reason, String message) {
        super(message);
        mReason = reason;
    }

    public final int getReason() {
        return mReason;
    }
}
