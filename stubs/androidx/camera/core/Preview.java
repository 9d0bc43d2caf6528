// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves:
// the preview use case. A camera device is not rebuilt here: the preview asks its provider
// for no surface and shows no frames.
package androidx.camera.core;

public final class Preview {
    private SurfaceProvider mSurfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        mSurfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return mSurfaceProvider;
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }
}
