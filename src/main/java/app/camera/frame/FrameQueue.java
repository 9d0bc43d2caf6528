/*
 * Keeps up to three frames whose capture result shows focus locked or passively focused with
 * exposure and white balance converged. filterFrame either hands a frame to enqueue or closes it.
 * enqueue pushes frames at the front and evicts from the back through dequeueLast. Every deque
 * access holds lock.
 */
package app.camera.frame;

import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;

import java.util.ArrayDeque;

import app.dispatch6.CallbackDispatcher;
import app.dispatch7.CaptureInfo;
import app.dispatch7.ImageProxy;
import app.surface.CaptureMetadataHolder;

public final class FrameQueue {
    public final CallbackDispatcher processor;

    /**
     * Guards frames; enqueue holds it while calling dequeueLast, which takes it again, as Java
     * monitors are reentrant.
     */
    public final Object lock = new Object();
    /**
     * Newest frame at the head, oldest at the tail; 3 is only the starting capacity, and enqueue
     * keeps the cap.
     */
    public final ArrayDeque<ImageProxy> frames;

    public FrameQueue(CallbackDispatcher p) {
        processor = p;
        frames = new ArrayDeque<ImageProxy>(3);
    }

    public final void enqueue(Object frame) throws Exception {
        Object rejectedEntry = null;
        synchronized (lock) {
            if (frames.size() >= 3) {
                // With three already held, the oldest is removed, so after addFirst the count is
                // back at three.
                rejectedEntry = dequeueLast();
            }
            ((ArrayDeque) frames).addFirst(frame);
        }
        // The evicted frame is closed after the lock is released, and only when processor is set.
        if (processor != null && rejectedEntry != null) {
            ((ImageProxy) rejectedEntry).close();
        }
    }

    public final void filterFrame(ImageProxy frame) {
        try {
            CaptureInfo meta = frame.getCaptureInfo();
            CameraCaptureResult result = (meta instanceof CaptureMetadataHolder)
                    ? ((CaptureMetadataHolder) meta).captureResult
                    : null;

            // A frame is kept only when the AF state is LOCKED_FOCUSED or PASSIVE_FOCUSED and both the
            // AE and AWB states are CONVERGED. Every other frame is closed at once.
            if ((result.getAfState() == CameraCaptureMetaData.AfState.LOCKED_FOCUSED
                    || result.getAfState() == CameraCaptureMetaData.AfState.PASSIVE_FOCUSED)
                    && result.getAeState() == CameraCaptureMetaData.AeState.CONVERGED
                    && result.getAwbState() == CameraCaptureMetaData.AwbState.CONVERGED) {
                enqueue(frame);
            } else {
                processor.getClass();
                frame.close();
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    public final Object dequeueLast() {
        synchronized (lock) {
            // ArrayDeque.removeLast throws NoSuchElementException when empty; enqueue calls this
            // only when three or more frames are held.
            return frames.removeLast();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
