/*
 * Wraps a native decoder handle that pulls still frames from the video at a path. init creates the
 * native object, checks the requested side and color config, then initializes it. On any failure
 * it destroys the object again, so handle stays 0 unless init succeeded. Seeking, decoding and the
 * size and config getters pass the handle straight through and so rely on a successful init.
 * release frees and destroys the handle once, and finalize calls it as a fallback.
 */
package com.prilaren.vavcomposition.thumb.extractor.simpleDecoder;

import app.thumb.ThumbBitmapSource;

import app.media5.MediaInfo;
import app.media5.MediaType2;

import android.graphics.Bitmap;
import android.util.Log;

public class SimpleFFThumbDecoder implements ThumbBitmapSource {
    public final String path;
    public final MediaInfo info;

    /**
     * Zero means no native object exists; init and release keep this true.
     */
    public long handle = 0;

    public SimpleFFThumbDecoder(String path) {
        this.path = path;
        info = new MediaInfo(MediaType2.VIDEO, path, null, 0);
    }

    private native long nativeCreate(String path);

    private native boolean nativeInit(long handle, int side, Bitmap.Config colorType);

    private native boolean nativeIsColorConfigSupported(long handle, Bitmap.Config colorType);

    private native void nativeRelease(long handle);

    private native long nativeSeekTo(long handle, long posUs, int seekMode);

    private native void nativeDecodeCurFrame(long handle, Bitmap out);

    private native Bitmap.Config nativeGetDecodeColorConfig(long handle);

    private native int nativeGetDecodeWidth(long handle);

    private native int nativeGetDecodeHeight(long handle);

    private native void nativeDestroy(long handle);

    /**
     * Throws if already initialized. Returns false, leaving handle 0, when native creation fails,
     * side is not positive, the color config is unsupported, or native init fails.
     */
    public final boolean init(int side, Bitmap.Config colorType) {
        if (handle != 0) {
            throw new IllegalStateException("has initialized.");
        }
        handle = nativeCreate(path);
        if (handle == 0) {
            return false;
        }
        if (side <= 0 || !nativeIsColorConfigSupported(handle, colorType)) {
            nativeDestroy(handle);
            handle = 0;
            return false;
        }
        boolean inited = nativeInit(handle, side, colorType);
        if (!inited) {
            nativeDestroy(handle);
            handle = 0;
        }
        return inited;
    }

    public final void seekTo(long ut) {
        // The position returned by the native seek is discarded.
        nativeSeekTo(handle, ut, 5);
    }

    public final void decodeCurFrame(Bitmap out) {
        nativeDecodeCurFrame(handle, out);
    }

    public final int getDecodeWidth() {
        return nativeGetDecodeWidth(handle);
    }

    public final int getDecodeHeight() {
        return nativeGetDecodeHeight(handle);
    }

    public final Bitmap.Config getDecodeColorConfig() {
        return nativeGetDecodeColorConfig(handle);
    }

    public final void release() {
        // Zeroing the handle afterwards makes repeat calls, including the one from finalize,
        // no-ops.
        if (handle == 0) return;
        nativeRelease(handle);
        nativeDestroy(handle);
        handle = 0;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            super.finalize();
            release();
        } catch (Exception e) {
            // Failures during finalization are logged, not rethrown.
            Log.e("SimpleFFThumbDecoder", "finalize: ", e);
        }
    }
}
