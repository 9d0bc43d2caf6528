// Stand-in for CameraX (androidx.camera:camera-camera2), which no registry here serves:
// the session callbacks that CameraX wraps to hand them to an executor. The program's
// runnables read the wrapped callback and call it.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class CameraCaptureSessionCompat {
    private CameraCaptureSessionCompat() {
    }

    /** A capture callback that is called on another executor. */
    public static final class CaptureCallbackExecutorWrapper {
        public final CameraCaptureSession.CaptureCallback mWrappedCallback;

        public CaptureCallbackExecutorWrapper(CameraCaptureSession.CaptureCallback wrappedCallback) {
            mWrappedCallback = wrappedCallback;
        }
    }

    /** A session state callback that is called on another executor. */
    public static final class StateCallbackExecutorWrapper {
        public final CameraCaptureSession.StateCallback mWrappedCallback;

        public StateCallbackExecutorWrapper(CameraCaptureSession.StateCallback wrappedCallback) {
            mWrappedCallback = wrappedCallback;
        }
    }
}
