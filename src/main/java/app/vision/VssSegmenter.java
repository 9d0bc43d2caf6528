/*
 * Runs a native segmentation model on each face region of a frame and gathers the 224-by-224 byte
 * masks into a FrameLayers. segment loads the model lazily. It returns null if no model is
 * available and an empty FrameLayers for a null sequence. Otherwise it returns one DataBlock per
 * frame. segment and ensureLoaded synchronize on the instance, so the lazy load is not run twice
 * at once.
 */
package app.vision;

import app.geometry3.FrameLayers;

import android.graphics.RectF;

import tracking2.DataBlock;
import tracking2.FrameSequence;
import tracking2.ShapeFrame;

import com.prilaren.jni.segment.PixelType;
import com.prilaren.jni.vss.VSSNative;
import com.prilaren.utils.EncryptShaderUtil;

public final class VssSegmenter {


    public VSSNative vssNative;

    public boolean released;

    public synchronized FrameLayers segment(final byte[] data, final int width, final int height, final FrameSequence sequence) {
        ensureLoaded();
        if (vssNative == null) {
            return null;
        }

        if (sequence == null) {
            return new FrameLayers();
        }

        // Uses sequence.count as the length, so frames must hold at least that many entries.
        DataBlock[] array = new DataBlock[sequence.count];
        for (int i = 0; i < array.length; i++) {
            array[i] = segmentRegion(data, width, height, sequence.frames[i]);
        }

        FrameLayers layers = new FrameLayers();
        // Fields are written under the layers' own lock, for readers that synchronize on it.
        synchronized (layers) {
            layers.layerCount = array.length;
            layers.layers = array;
        }
        return layers;
    }

    public DataBlock segmentRegion(final byte[] data, final int width, final int height, final ShapeFrame shape) {
        final PixelType type = PixelType.PIXEL_RGBA;
        // extra[0..3] are taken as left, top, right and bottom in the same 0..1 range that the
        // clamping below uses.
        RectF faceRect = new RectF(shape.extra[0], shape.extra[1], shape.extra[2], shape.extra[3]);

        final float N = 0.4F;
        RectF inputRect = new RectF();

        // The face box is widened by 40% of its width on each side, 70% of its height above and
        // 30% below, and each edge is clamped to [0,1]. Example: a face at left 0.4, top 0.5,
        // right 0.6, bottom 0.8 gives a crop of 0.32, 0.29, 0.68, 0.89.
        float xPadding = faceRect.width() * N;
        float yPaddingUp = faceRect.height() * 0.7F;
        float yPaddingDown = faceRect.height() * 0.3F;
        inputRect.set(
                faceRect.left - xPadding < 0F ? 0F : (faceRect.left - xPadding > 1F ? 1F : faceRect.left - xPadding),
                faceRect.top - yPaddingUp < 0F ? 0F : (faceRect.top - yPaddingUp > 1F ? 1F : faceRect.top - yPaddingUp),
                faceRect.right + xPadding < 0F ? 0F : (faceRect.right + xPadding > 1F ? 1F : faceRect.right + xPadding),
                faceRect.bottom + yPaddingDown < 0F ? 0F : (faceRect.bottom + yPaddingDown > 1F ? 1F : faceRect.bottom + yPaddingDown)
        );

        // One byte per output pixel of the 224-by-224 result that runInference fills.
        final byte[] buffer = new byte[224 * 224];
        vssNative.runInference(data, width, height, inputRect, type, buffer);

        DataBlock portion = new DataBlock();
        portion.count = 224;
        portion.size = 224;
        // Stores the crop's origin and size, so the mask can be placed back over the frame.
        portion.values = new float[]{inputRect.left, inputRect.top, inputRect.width(), inputRect.height()};
        portion.bytes = buffer;
        return portion;
    }

    /**
     * Returns at once if the model is present. If the asset bytes come back null, the field stays
     * null and the next call tries again.
     */
    public synchronized void ensureLoaded() {
        if (vssNative != null) {
            return;
        }
        if (vssNative == null) {
            byte[] bytes = EncryptShaderUtil.instance.getBinFromAsset("vss/5db50e6695623f72.dat");
            if (bytes != null) {
                VSSNative created = new VSSNative();
                // The handle is set to -1 before load is called on the new instance.
                created.nativeHandle = -1L;
                vssNative = created;
                created.load(bytes.length, bytes);
            }
        }
    }


}
