// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the
// camera's current zoom, as the app reads it.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();
}
