// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves:
// one image handed out by an image reader; closing it hands its buffer back.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();

    int getFormat();
}
