// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves:
// a reader of camera images. No camera runs here, so no reader is ever handed an image.
package androidx.camera.core.impl;

import androidx.camera.core.ImageProxy;

public interface ImageReaderProxy {
    /** The newest image, or null when there is none. */
    ImageProxy acquireLatestImage();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
