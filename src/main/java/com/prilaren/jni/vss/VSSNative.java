/*
 * Holds one native segmentation handle per instance. load creates the handle from model bytes,
 * runInference fills a caller-supplied label buffer from an RGBA image and an object rectangle,
 * and release disposes the handle and sets it to -1.
 */
package com.prilaren.jni.vss;

import android.graphics.RectF;

import com.prilaren.jni.segment.PixelType;

public class VSSNative {

    public long nativeHandle;

    static {
        // A failed library load is only printed, so the first native call afterwards throws
        // UnsatisfiedLinkError instead.
        try {
            System.loadLibrary("vss");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    private native long init(byte[] datas, int dataLen);

    private native void inference(long nativeHandle, byte[] rgbaPixels,
        int width, int height,
        float left, float top, float right, float bottom, int pixelType,
        byte[] outLabels, int outWidth, int outHeight, int maxTransformTime);

    private native void dispose(long nativeHandle);

    public final void release() {
        dispose(nativeHandle);
        nativeHandle = -1;
    }

    public final void load(int modelType, byte[] data) {
        nativeHandle = init(data, modelType);
    }

    public final void runInference(byte[] rgbaPixels,
        int width, int height,
        RectF objectRect, PixelType pixelType, byte[] outLabels) {
        // Output is fixed at 224 by 224 labels, so outLabels must be sized for that; -1 is passed
        // as maxTransformTime.
        inference(nativeHandle, rgbaPixels, width, height, objectRect.left, objectRect.top, objectRect.right, objectRect.bottom, pixelType.getId(), outLabels, 224, 224, -1);
    }
}
