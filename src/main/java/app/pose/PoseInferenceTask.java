/*
 * Callable for the pose executor that copies the pixel buffer into a byte array, runs
 * HPEManager.rtmPose on it and returns a PoseResult, or null when nothing is found.
 */
package app.pose;

import com.prilaren.hpe.HPEManager;
import com.prilaren.hpe.model.BoxPose;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

public final class PoseInferenceTask implements Callable {
    public PoseInferenceTask(int w, int h, ByteBuffer pixels) {
        width = w;
        height = h;
        this.pixels = pixels;

        // Every task built here uses model variant 5.
        int variant = 5;
        modelVariant = variant;
    }

    @Override
    public final Object call() {
        int width = this.width;
        int height = this.height;
        ByteBuffer outputBuffer = this.pixels;
        int modelVariant = this.modelVariant;

        int outputLength = width * height * 4;
        PoseExecutorHolder.PoseResult r = null;
        try {
            byte[] data = new byte[outputLength];
            // copyPixelsToBuffer leaves the position at the end, so without the rewind get would
            // underflow and the catch below would return null.
            outputBuffer.rewind();
            outputBuffer.get(data);

            BoxPose[] res = null;
            HPEManager.init();
            res = HPEManager.rtmPose(3, data, width, height, modelVariant, 3);

            // A null or empty result, or any Throwable, returns null, which PoseExtractor turns
            // into an empty PoseSet.
            if (res != null && res.length != 0) {
                r = new PoseExecutorHolder.PoseResult();
                r.poses = res;
            }
        } catch (Throwable t) {
        }

        return r;
    }

    public final int height;

    public final ByteBuffer pixels;

    public final int width;

    public final int modelVariant;
}
