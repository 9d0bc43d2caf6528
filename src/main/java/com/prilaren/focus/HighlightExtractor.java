/*
 * Wraps the native "hld" highlight detector. The constructor gets a native handle, prepare passes
 * an image buffer and its size and sets ready, and detectHighlights and getThreshold call native
 * code only while the handle is not -1 and ready is true. release frees the handle and clears
 * ready, so prepare must run again before detecting.
 */
package com.prilaren.focus;

import com.prilaren.focus.bean.childParams.ConnectInfo;

import java.util.Arrays;

import app.focus.ConnectInfoComparator;

import util.MiscHelpers;

public class HighlightExtractor {
    static {
        System.loadLibrary("hld");
    }

    public long handle;

    public boolean ready;

    public static final int DEFAULT_MODE = 0;

    public HighlightExtractor() {
        handle = nativeInit();
        if (handle == -1) {
            nativeDestroy(handle);
        }
    }

    /**
     * Either side above 2000 throws, so 2000x2000 is accepted and 2001x10 is not. ready is set
     * only when the handle is valid.
     */
    public final void prepare(int w, int h, byte[] data) {
        if (w > 2000 || h > 2000) {
            throw new IllegalArgumentException(MiscHelpers.concatWithInts("w:", w, ", h:", h));
        }
        if (handle != -1) {
            nativeInitExtractor(handle, data, w, h);
            ready = true;
        }
    }

    /**
     * Returns null before prepare or after release. Otherwise it returns the native regions,
     * reordered by ConnectInfoComparator(0).
     */
    public final ConnectInfo[] detectHighlights(float contrast) {
        if (handle != -1 && ready) {
            ConnectInfo[] infos = nativeDetectHighlight(handle, contrast);
            double allArea = 0;
            for (ConnectInfo info : infos) {
                allArea += info.area;
            }
            // Only sort when at least one region has a non-zero area.
            if (allArea > 0) {
                Arrays.sort(infos, new ConnectInfoComparator(0));
            }
            return infos;
        }
        return null;
    }

    /**
     * Falls back to 220 when the native side cannot be queried.
     */
    public final int getThreshold() {
        if (handle != -1 && ready) {
            return nativeGetThreshold(handle);
        }
        return 220;
    }

    /**
     * Repeated calls are harmless: after the first, handle is -1 and only ready is cleared.
     */
    public final void release() {
        if (handle != -1) {
            nativeDestroy(handle);
            handle = -1;
        }
        ready = false;
    }

    private native long nativeInit();

    private native void nativeInitExtractor(long handle, byte[] data, int w, int h);

    private native ConnectInfo[] nativeDetectHighlight(long handle, float contrast);

    private native int nativeGetThreshold(long handle);

    private native void nativeDestroy(long handle);
}
