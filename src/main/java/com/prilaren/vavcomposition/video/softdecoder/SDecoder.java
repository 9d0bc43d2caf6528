/*
 * Software video decoder behind the VideoDecoder interface, driven through a native handle. Times
 * cross the native boundary as seconds in doubles and are converted to and from rounded
 * microseconds here. prepare hands the data source to native code and then blocks on preparedLatch
 * until another thread counts it down. handle and preparedLatch are not assigned in this class, so
 * they must be set before the native calls and prepare.
 */
package com.prilaren.vavcomposition.video.softdecoder;

import video.decoder.VideoDecoder;

import android.text.TextUtils;
import android.view.Surface;

import androidx.media3.exoplayer.PlaybackCallbackDispatcher;

import java.util.concurrent.CountDownLatch;

public class SDecoder implements VideoDecoder {

    public String dataSource;
    public CountDownLatch preparedLatch;
    public PlaybackCallbackDispatcher listener;
    public long handle;

    public native long nativeInit();

    private native void nativePrepare(long handle, String url);

    private native void nativeSetSurface(long handle, Surface surface);

    private native void nativeSeek(long handle, double timeSec);

    private native double nativeGetCurrentSeekTime(long handle);

    private native double nativeGetNextFrameTime(long handle);

    private native double nativeGetCurFrameTime(long handle);

    private native void nativeRelease(long handle);

    @Override
    public final void setDataSource(String source) {
        this.dataSource = source;
    }

    @Override
    public final void setSurface(Surface surface) {

        nativeSetSurface(handle, surface);
    }

    @Override
    public final boolean prepare() {

        // A null or empty source returns false without touching native code.
        if (TextUtils.isEmpty(dataSource))
            return false;

        nativePrepare(handle, dataSource);
        try {
            // Waits with no timeout. On interrupt it restores the thread's interrupt flag and
            // returns false.
            preparedLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }

        return false;
    }

    @Override
    public final long nextFrameTime() {
        // Seconds are rounded to the nearest microsecond, e.g. 1.5 s gives 1500000.
        return Math.round(nativeGetNextFrameTime(handle) * 1E6);
    }

    @Override
    public final void release() {
        nativeRelease(handle);
        System.gc();
    }

    @Override
    public final void setListener(PlaybackCallbackDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public final void notifyPosition() {
        if (listener != null) {
            // Reports both the requested seek position and the current frame's time, in
            // microseconds, to the listener; nothing happens without a listener.
            long ideaPosition = Math.round(nativeGetCurrentSeekTime(handle) * 1E6);
            long curFrameUs = Math.round(nativeGetCurFrameTime(handle) * 1E6);
            listener.a(ideaPosition, curFrameUs);
        }
    }

    @Override
    public final void seekTo(long timeUs, boolean cast) {
        // The cast flag is ignored. Example: 2500000 us is passed as 2.5 s.
        nativeSeek(handle, timeUs * 1.0 / 1E6);
    }
}
