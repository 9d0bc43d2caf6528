// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves:
// one image handed out by an image reader or a capture; closing it hands its buffer back.
package androidx.camera.core;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    int getFormat();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    /** One plane of the image's pixels (a JPEG's encoded bytes in its one plane). */
    interface PlaneProxy {
        ByteBuffer getBuffer();
    }
}
