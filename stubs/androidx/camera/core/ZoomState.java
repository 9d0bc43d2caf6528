// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the
// camera's zoom, as the app reads it: the current ratio and the range the camera offers.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
