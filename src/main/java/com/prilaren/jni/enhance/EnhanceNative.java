/*
 * Wraps a native enhancement library behind static state shared by every caller. loadModel reads a
 * model asset, passes it to the native init with 1024 by 1024 slices and keeps the returned
 * handle. enhance sends RGBA pixels through that handle, and release disposes it. The initialized
 * flag makes loadModel do nothing until release clears it, so only one model is loaded at a time.
 */
package com.prilaren.jni.enhance;

import android.content.Context;
import android.opengl.GLES20;

import app.context.AppInfo;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;

public class EnhanceNative {

    public static final Object lock = new Object();
    public static long nativeHandle;
    public static boolean initialized = false;

    static {
        System.loadLibrary("enhance");
    }

    public static void release() {
        if (initialized) {
            dispose(nativeHandle);
            initialized = false;
        }
    }

    /**
     * Picks one of two assets by isBitmap. Any exception, or a null buffer, leaves initialized
     * false, so a later call tries again.
     */
    public static void loadModel(boolean isBitmap) {
        if (!initialized) {
            try {
                Context context = AppInfo.appContext;
                String modelPath = isBitmap ? "dat/c407d010c46c3ea9.dat" : "dat/d807d010c46c3ea9.dat";
                byte[] modelBuffer = EncryptShaderUtil.instance.getBinFromAsset(modelPath);
                if (modelBuffer != null) {
                    nativeHandle = init(modelBuffer, modelBuffer.length, 1024, 1024, false);
                    initialized = true;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Passes the stored handle without checking initialized, so loadModel must have succeeded
     * first. No texture buffer is given, and the texture format is GL_RGBA.
     */
    public static byte[] enhance(byte[] pixels, int width, int height) {
        return enhanceAsSlice(nativeHandle, pixels, width, height, null, GLES20.GL_RGBA);
    }

    private static native long init(byte[] data, int datalen, int slice_width, int slice_height, boolean olda);

    private static native void dispose(long nativeHandle);

    private static native byte[] enhanceAsSlice(long nativeHandle, byte[] in_pixels, int pixels_width, int pixels_height, ByteBuffer texture_buffer, int texture_format);

}
