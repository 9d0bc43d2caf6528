// Stand-in for the Java side of the native segmentation and inpainting engine (a JNI library
// that no registry serves and that does not load on the JVM). Models get handles so that the
// callers' load, apply and release steps run; applying a model leaves the output as it was
// handed in, so no region is found and nothing is filled.
package com.prilaren.jni.segment;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

public final class SegmentHelper {
    private static final AtomicLong nextHandle = new AtomicLong(1);

    private SegmentHelper() {
    }

    public static long nativeCreateSegModel(int modelType, byte[] model) {
        return nextHandle.getAndIncrement();
    }

    public static long nativeCreateSegModel2(int modelType, byte[] model, int inputSize) {
        return nextHandle.getAndIncrement();
    }

    public static long nativeCreateSegModel3(int modelType, byte[] model, int width, int height) {
        return nextHandle.getAndIncrement();
    }

    public static long nativeCreateInpaintModel(int modelType, byte[] model) {
        return nextHandle.getAndIncrement();
    }

    public static void nativeApplySegModel2(long handle, Bitmap input, int inputWidth, int inputHeight,
                                            int pixelType, Bitmap output, int outputWidth, int outputHeight,
                                            int[] options, boolean flag) {
    }

    public static void nativeApplySegModel3(long handle, byte[] input, int inputWidth, int inputHeight,
                                            int pixelType, ByteBuffer output, int outputWidth, int outputHeight,
                                            int[] options) {
    }

    public static void nativeApplyInpaintModel(long handle, Bitmap image, int imageWidth, int imageHeight,
                                               int imageType, Bitmap mask, int maskWidth, int maskHeight,
                                               int maskType, Bitmap output, int outputWidth, int outputHeight) {
    }

    public static void nativeDestroySegModel(long handle) {
    }
}
