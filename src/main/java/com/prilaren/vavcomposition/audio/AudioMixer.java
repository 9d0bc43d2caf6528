/*
 * Wraps a native audio mixer whose pointer lives in the inherited handle: the constructor creates
 * it, addSound registers files, preparePlay positions playback, and readFrame pulls the mixed
 * bytes for a timestamp, each converting microseconds to seconds for the native side. Every public
 * call locks the mixer and, once release has set handle to 0, returns early with -1, nothing or
 * null.
 */
package com.prilaren.vavcomposition.audio;

import audioformat.AudioFormat;

/** 混音器 */
public class AudioMixer extends NativeObject {

    public static final AudioFormat DEFAULT_FORMAT =
            new AudioFormat(1 | 4 | 2, 2, 44100, 12, 0);

    public AudioMixer() {
        handle = nativeInit();
    }

    @Override public final void release() {
        synchronized (this) {
            synchronized (this) {
                // Zeroing the handle under the lock makes later calls, and a second release from
                // finalize, return early instead of passing a destroyed handle to native code.
                if (handle != 0) {
                    nativeDestroy(handle);
                    handle = 0;
                }
            }
        }
    }

    // 添加音效
    public final synchronized int addSound(String soundPath, long sourceTrimInUs) {
        if (handle == 0) return -1;
        soundPath = resolvePath(soundPath);
        // Microseconds become seconds by dividing by 1000000, e.g. 2500000 becomes 2.5;
        // sourceTrimInUs goes in the delay position, while trim, duration and fades are 0 and gain
        // and speed are 1.
        return nativeAddSound(handle, 0, soundPath, 0 * 1.0 / 1000000, 1.0 * 0 / 1000000,
                1.0 * sourceTrimInUs / 1000000, 1.0f, 1.0f, 0.0, 0.0,
                null, null, true);
    }

    // 音频播放预读
    public final synchronized void preparePlay(long positionInUs) {
        if (handle == 0) return;
        nativePreparePlay(handle, 1.0 * positionInUs / 1000000);
    }

    // 读取混音器某一时间戳的混音
    public final synchronized byte[] readFrame(long presentationTimeUs) {
        if (handle == 0) return null;
        return nativeReadFrame(handle, 1.0 * presentationTimeUs / 1000000);
    }

    // JNI

    public native long nativeInit();

    public native void nativeDestroy(long handle);

    private native int nativeAddSound(long handle, int assetFd, String filename,
                                      double trim, double duration, double delay,
                                      float gain, float speed,
                                      double fadeInTime, double fadeOutTime,
                                      double[] keyframeTimes, float[] keyframeGains,
                                      boolean isPitch);

    private native void nativePreparePlay(long handle, double presentationTime);

    private native byte[] nativeReadFrame(long handle, double presentationTime);

}
