// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: what a
// captured image carries besides its pixels, the rotation that turns it upright.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
