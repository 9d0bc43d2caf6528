// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the
// camera's info interface, with the zoom state and the lens facing that the app reads.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();

    /** CameraSelector.LENS_FACING_FRONT or LENS_FACING_BACK. */
    int getLensFacing();
}
