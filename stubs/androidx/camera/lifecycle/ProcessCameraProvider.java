// Stand-in for CameraX (androidx.camera:camera-lifecycle), which no registry here serves: the
// process's camera provider, which the camera view keeps once its future completes. No camera
// opens here, so it provides nothing.
package androidx.camera.lifecycle;

public final class ProcessCameraProvider {
    private ProcessCameraProvider() {
    }
}
