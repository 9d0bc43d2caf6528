// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the
// camera info that CameraX keeps inside, with the output sizes the camera supports.
package androidx.camera.core.impl;

import android.util.Size;

import androidx.camera.core.CameraInfo;

import java.util.List;

public interface CameraInfoInternal extends CameraInfo {
    /** The output sizes of the given image format (android.graphics.ImageFormat). */
    List<Size> getSupportedResolutions(int format);
}
