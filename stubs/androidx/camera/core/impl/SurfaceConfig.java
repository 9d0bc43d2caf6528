// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves:
// the kinds of output surface a camera stream is configured with.
package androidx.camera.core.impl;

public abstract class SurfaceConfig {
    public enum ConfigType {
        PRIV,
        YUV,
        JPEG,
        JPEG_R,
        RAW
    }
}
