/*
 * Refines landmark points with a native call through ExceptionHelper2 on an RGBA frame. Normalized
 * points from the sequence are scaled to pixels, passed to the native call under a lock on
 * CommonUtils.class, divided back into normalized values, and wrapped in PackedFrames. release()
 * marks the instance released and unloads the eye-pupil model if it is loaded. After that,
 * processLandmarks returns null.
 */
package app.geometry3;

import com.prilaren.jni.exceptionhandle.ExceptionHelper2;

import com.prilaren.jni.segment.PixelType;

import app.imageutils.CommonUtils;

import tracking2.FrameSequence;
import tracking2.PackedFrames;

public final class NativePointProcessor {
    /**
     * Volatile so that the unlocked check in release and the check here see each other's write.
     */
    public volatile boolean released = false;

    public final synchronized PackedFrames processLandmarks(byte[] pixels, int imgW, int imgH, FrameSequence sequence) {
        if (released) {
            return null;
        }
        try {
            if (sequence != null && sequence.count > 0) {
                if (pixels == null) {
                    return null;
                }
                CommonUtils.loadEyePupilModel();
                float[] inputPoints = sequence.serialize();

                // coordinate scaling
                for (int i = 1; i < inputPoints.length - 1; i += 2) {
                    inputPoints[i] *= (float) imgW;
                    inputPoints[i + 1] *= (float) imgH;
                }

                int length = pixels.length;
                int format = PixelType.PIXEL_RGBA.getId();
                float[] result;
                // Lock on the same class as release, so the native call never overlaps an unload.
                synchronized (CommonUtils.class) {
                    result = ExceptionHelper2.ll11l11l1l1(
                            inputPoints, pixels, length, imgW, imgH, format, 0);
                }

                if (result != null && result.length > 0) {
                    for (int i = 1; i < result.length - 1; i += 2) {
                        result[i] /= (float) imgW;
                        result[i + 1] /= (float) imgH;
                    }
                } else {
                    // A null or empty native result is replaced with a single zero, so
                    // PackedFrames always receives an array.
                    result = new float[]{0.0f};
                }
                return new PackedFrames(result);
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public final void release() {
        if (released) {
            return;
        }
        // Set before taking this instance's lock, so a processLandmarks call waiting on that lock
        // returns null once it enters.
        released = true;
        // Waits for any running processLandmarks call to finish before the model is unloaded.
        synchronized (this) {
            try {
                synchronized (CommonUtils.class) {
                    if (CommonUtils.eyePupilLoaded) {
                        ExceptionHelper2.ll1l11lllll(-1);
                        CommonUtils.eyePupilLoaded = false;
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
