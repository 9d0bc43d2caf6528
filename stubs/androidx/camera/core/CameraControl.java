// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the
// camera's control interface. A camera device is not rebuilt here; only the zoom call that
// the app makes is declared.
package androidx.camera.core;

public interface CameraControl {
    void setZoomRatio(float ratio);
}
