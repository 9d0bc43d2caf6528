/*
 * Fills each exported frame with a random opaque color by clearing through GlUtil, ignoring the
 * frame buffer, the target time and size changes, and holding nothing to release.
 */
package com.prilaren.vavcomposition.export;

import gl.util.GlUtil;

import util.MathUtil;

import app.media4.ExportCallback;

import gl2.FrameBuffer;

public final class RandomColorFrameSource implements ExportCallback {
    @Override
    public final void onFrame(FrameBuffer frameBuffer, long targetTime) {
        // nextInt(Integer.MAX_VALUE) returns 0 to 2^31 − 2, and OR-ing in 255 << 24 (0xFF000000)
        // forces the top byte to full alpha whatever the random high bits were.
        int randomColor = MathUtil.RandomHolder.random.nextInt(Integer.MAX_VALUE);
        // 不透明
        int alpha = (int) (255.0f) << 24;
        randomColor = alpha | randomColor;
        GlUtil.clearColor(randomColor);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onSizeChanged(int width, int height) {
    }
}
