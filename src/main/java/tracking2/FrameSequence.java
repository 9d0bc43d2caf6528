/*
 * Holds a fixed list of ShapeFrame objects and moves them to and from flat float arrays. Each
 * frame contributes 4 extra params followed by its first 212 point values. getFrame and serialize
 * never read past those lengths, even though fromList builds 560-value point arrays. fromList
 * turns raw per-frame arrays into type-3 frames with every scale set to 1.0.
 */
package tracking2;

import java.util.Arrays;
import java.util.List;

public final class FrameSequence {
    public final int count;

    public final ShapeFrame[] frames;

    public FrameSequence(int count, ShapeFrame[] frames) {
        this.count = count;
        this.frames = frames;
    }

    /**
     * Returns false for an index outside 0..count-1. Either output may be null to skip it, and a
     * non-null one must hold at least 4 or 212 floats.
     */
    public final boolean getFrame(int idx, float[] outShape, float[] outParams) {
        if (idx >= 0 && idx < this.count) {
            ShapeFrame frame = this.frames[idx];

            final boolean requestParams = outParams != null;
            final boolean requestPoints = outShape != null;
            if (requestParams) {
                System.arraycopy(frame.extra, 0, outParams, 0, FrameSequence.XS_PARAMS_LEN);
            }
            if (requestPoints) {
                System.arraycopy(frame.points, 0, outShape, 0, FrameSequence.XS_POINTS_LEN);
            }
            return true;
        }
        return false;
    }

    public final float[] serialize() {
        // The size is count * 216 + 1. Two frames give 433 floats: the second frame's params sit
        // at 217-220 and its points at 221-432.
        float[] data = new float[(this.count * FrameSequence.FRAME_SIZE) + 1];
        data[0] = this.count;
        int offset = 1;
        for (int i = 0; i < this.frames.length; ++i) {
            ShapeFrame cur = this.frames[i];

            // params
            System.arraycopy(cur.extra, 0, data, offset, FrameSequence.XS_PARAMS_LEN);
            offset += FrameSequence.XS_PARAMS_LEN;

            // data
            System.arraycopy(cur.points, 0, data, offset, FrameSequence.XS_POINTS_LEN);
            offset += FrameSequence.XS_POINTS_LEN;
        }
        return data;
    }

    /*
        data[0] - frame count,
        then for each frame (FRAME_SIZE):
        XS_PARAMS_LEN params, then XS_POINTS_LEN point values
    */

    private static final int XS_PARAMS_LEN = 4;

    private static final int XS_POINTS_LEN = 212;

    private static final int FRAME_SIZE = FrameSequence.XS_PARAMS_LEN + FrameSequence.XS_POINTS_LEN;

    public static FrameSequence fromList(List<float[]> data) {

        ShapeFrame[] framesList = new ShapeFrame[data.size()];

        for (int i = 0; i < data.size(); ++i) {

            float[] f = data.get(i);

            int key = f.length;

            int MAX_OUTLINE = 560;
            // Each input array needs at least 564 floats, 4 params and then 560 point values, or
            // the copies throw IndexOutOfBoundsException.
            float[] pts = new float[MAX_OUTLINE];
            float[] ext = new float[4];
            float[] scl = new float[ShapeFrame.NEW_SHAPE_SCALES_LEN];

            // 0-3 are the params, the points follow from 4
            System.arraycopy(f, 4, pts, 0, MAX_OUTLINE);
            System.arraycopy(f, 0, ext, 0, 4);

            Arrays.fill(scl, 1.0f);

            framesList[i] = new ShapeFrame(3, pts, ext, scl);
        }


        return new FrameSequence(data.size(), framesList);
    }
}
