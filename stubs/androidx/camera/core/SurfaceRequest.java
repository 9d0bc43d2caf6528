// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves:
// a camera's request for a surface to draw its preview on. No camera runs here: a provided
// surface is kept and no frames come.
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size mResolution;
    private Surface mSurface;
    private Executor mResultExecutor;
    private Consumer<Result> mResultListener;

    public SurfaceRequest(Size resolution) {
        mResolution = resolution;
    }

    /** The size the camera asks the surface's buffers to have. */
    public Size getResolution() {
        return mResolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        if (mSurface != null) {
            executor.execute(() -> resultListener.accept(new Result(Result.RESULT_SURFACE_ALREADY_PROVIDED, surface)));
            return;
        }
        mSurface = surface;
        mResultExecutor = executor;
        mResultListener = resultListener;
    }

    /** No camera runs, so the listener is kept and never told of a transformation. */
    public void setTransformationInfoListener(Executor executor, TransformationInfoListener listener) {
    }

    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }

    public static final class TransformationInfo {
        private final Rect mCropRect;
        private final int mRotationDegrees;

        public TransformationInfo(Rect cropRect, int rotationDegrees) {
            mCropRect = cropRect;
            mRotationDegrees = rotationDegrees;
        }

        public Rect getCropRect() {
            return mCropRect;
        }

        public int getRotationDegrees() {
            return mRotationDegrees;
        }
    }

    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public static final int RESULT_REQUEST_CANCELLED = 1;
        public static final int RESULT_INVALID_SURFACE = 2;
        public static final int RESULT_SURFACE_ALREADY_PROVIDED = 3;
        public static final int RESULT_WILL_NOT_PROVIDE_SURFACE = 4;

        private final int mResultCode;
        private final Surface mSurface;

        Result(int resultCode, Surface surface) {
            mResultCode = resultCode;
            mSurface = surface;
        }

        public int getResultCode() {
            return mResultCode;
        }

        public Surface getSurface() {
            return mSurface;
        }
    }
}
