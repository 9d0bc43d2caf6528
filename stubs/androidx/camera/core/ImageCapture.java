// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves: the still
// capture use case that the camera view binds. No camera device opens here, so a shot is a plain
// JPEG of the target resolution (640 x 480 when none is set), one solid grey, upright (rotation 0),
// handed to the callback on the given executor.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageCapture {
    private final Size mTargetResolution;

    private ImageCapture(Size targetResolution) {
        mTargetResolution = targetResolution;
    }

    /** Takes one picture; the callback gets it on the executor and closes it when done. */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        executor.execute(() -> {
            Bitmap bitmap = Bitmap.createBitmap(mTargetResolution.getWidth(), mTargetResolution.getHeight(),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            bitmap.recycle();
            callback.onCaptureSuccess(new JpegImage(jpeg.toByteArray(), mTargetResolution));
        });
    }

    public static final class Builder {
        private Size mTargetResolution = new Size(640, 480);

        public Builder setTargetResolution(Size resolution) {
            mTargetResolution = resolution;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(mTargetResolution);
        }
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }
    }

    /** One JPEG shot: its bytes in a single plane. */
    private static final class JpegImage implements ImageProxy, ImageProxy.PlaneProxy, ImageInfo {
        private final byte[] mBytes;
        private final Size mSize;

        JpegImage(byte[] bytes, Size size) {
            mBytes = bytes;
            mSize = size;
        }

        @Override
        public void close() {
        }

        @Override
        public int getWidth() {
            return mSize.getWidth();
        }

        @Override
        public int getHeight() {
            return mSize.getHeight();
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{this};
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(mBytes);
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }
    }
}
