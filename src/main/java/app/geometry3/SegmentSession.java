/*
 * Runs the shared segmentation model through SegmentInpaintTool and returns its 320x320 output in
 * a BufferWindow. segment and release are synchronized on the session, so release cannot run in
 * the middle of this session's segment call. The model is static, so releasing any session
 * destroys it for every user, and the next runSegmentation call loads it again.
 */
package app.geometry3;

import com.prilaren.jni.segment.SegmentHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.prilaren.jni.segment.PixelType;
import tracking2.BufferWindow;

public final class SegmentSession {
    public volatile boolean released = false;

    public synchronized BufferWindow segment(int imgW, int imgH, byte[] imgRgba) {
        if (released) return null;
        try {
            // 100KB
            ByteBuffer neuralNetBuf = ByteBuffer.allocateDirect(320 * 320).order(ByteOrder.nativeOrder());
            SegmentInpaintTool.runSegmentation(imgRgba, imgW, imgH, neuralNetBuf, PixelType.PIXEL_RGBA);
            BufferWindow detectBuf = new BufferWindow();
            // 视觉原始数据
            detectBuf.buffer = neuralNetBuf;
            detectBuf.position = 320;
            detectBuf.limit = 320;
            return detectBuf;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized void release() {
        // Repeated calls return early; segLoaded guards the native destroy so it happens only for
        // a loaded model.
        if (released) return;
        released = true;
        synchronized (SegmentInpaintTool.segLock) {
            if (SegmentInpaintTool.segLoaded) {
                SegmentInpaintTool.segLoaded = false;
                SegmentHelper.nativeDestroySegModel(SegmentInpaintTool.segHandle);
                SegmentInpaintTool.segHandle = -1;
            }
        }
    }
}
