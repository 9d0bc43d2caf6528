/*
 * Owns one VssSegmenter and forwards frames to it until closed. process returns null when the
 * processor is closed or frames.count is not positive; otherwise it returns the segmenter's
 * FrameLayers. close marks the processor closed and, holding the segmenter's monitor, releases its
 * VSSNative once and nulls the reference.
 */
package app.geometry3;

import com.prilaren.jni.vss.VSSNative;

import tracking2.FrameSequence;
import app.vision.VssSegmenter;

public final class VssProcessor {
    public final VssSegmenter vssHolder;
    public volatile boolean closed = false;

    public VssProcessor() {
        vssHolder = new VssSegmenter();
    }

    public synchronized FrameLayers process(byte[] rgbaFull, int w, int h, FrameSequence frames) {
        if (closed) return null;
        if (frames.count <= 0) {
            return null;
        }
        // 使用vss模型提取出蒙版基础信息
        FrameLayers decodedVss = vssHolder.segment(rgbaFull, w, h, frames);
        if (decodedVss == null) return null;
        return decodedVss;
    }

    /**
     * Not synchronized on the processor, so close does not wait for a running process call; the
     * segmenter's released flag stops the native release from running twice.
     */
    public void close() {
        if (closed) return;
        closed = true;
        VssSegmenter segmenter = this.vssHolder;
        synchronized (segmenter) {
            if (!segmenter.released) {
                segmenter.released = true;
                VSSNative vssNative = segmenter.vssNative;
                if (vssNative != null) {
                    vssNative.release();
                    segmenter.vssNative = null;
                }
            }
        }
    }
}
