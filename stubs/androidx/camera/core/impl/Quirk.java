// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves:
// the marker type of a device-specific camera workaround.
package androidx.camera.core.impl;

public interface Quirk {
}
