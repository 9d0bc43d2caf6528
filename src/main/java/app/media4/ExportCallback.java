/*
 * Receives output size changes, timestamped frames drawn into a FrameBuffer, and a final release
 * call.
 */
package app.media4;

import gl2.FrameBuffer;

public interface ExportCallback {
    void onSizeChanged(int width, int height);

    void onFrame(FrameBuffer dst, long presentationTime);

    void release();
}
