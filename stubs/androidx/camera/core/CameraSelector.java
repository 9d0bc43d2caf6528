// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the choice of
// lens, of which the app names the back camera.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
