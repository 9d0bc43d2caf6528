package tracking2;

import java.util.Arrays;

import app.geometry3.PathMorpher;

/**
 * Points are interleaved x,y floats, so a type 3 frame holds 280 points in 560 floats.
 */
public final class ShapeFrame {
    public final float[] points;

    public final float[] extra;
    public final float[] scales;
    public final int type;
    public final int pointCount;

    public ShapeFrame(int pt, float[] pts, float[] ext, float[] scl) {
        int count = 106;

        // point count by type; any type other than 2 and 3 has 106 points
        switch (pt) {
        default:
        case 1:
            break;
        case 2:
            count = 240;
            break;
        case 3:
            count = 280;
            break;
        }

        this.type = pt;
        this.points = pts;
        this.extra = ext;
        this.scales = scl;
        this.pointCount = count;
    }

    // converts the shape into the 280-point layout
    public final ShapeFrame remap() {
        // 560 floats hold 280 points as x,y pairs.
        float[] pts = new float[560];
        float[] scl = new float[ShapeFrame.NEW_SHAPE_SCALES_LEN];
        // fill with 1.0f
        Arrays.fill(scl, 1.0f);

        float[] pts2 = this.points;
        float[] scl2 = this.scales;
        // For any type other than 1 to 3, points stay all zero and scales stay all 1.0.
        switch (this.type) {
            case 1:
                PathMorpher.buildPath(pts2, pts);
                // scl2 must have at most 280 entries or arraycopy throws; entries it does not fill
                // keep 1.0.
                System.arraycopy(scl2, 0, scl, 0, scl2.length);
                break;
            case 2:
                // copy first 106 original points as they are
                System.arraycopy(pts2, 0, pts, 0, 212);

                // put inner 134 points in the right order
                for (int i = 0; i < 134; ++i) {
                    // this is where it goes
                    int idx = ((i + 106) * 2);
                    // this is where it is read from
                    int oi = PathMorpher.pointOrder[i] * 2;
                    // Each slot is an x,y pair, so x and y are copied together.
                    pts[idx] = pts2[oi];
                    pts[idx + 1] = pts2[oi + 1];
                }

                // next 20 points repeat org[208,209]
                for (int i = 240; i < 260; ++i) {
                    // Floats 208 and 209 are point 104 of the original.
                    int ii = i * 2;
                    pts[ii] = pts2[208];
                    pts[ii + 1] = pts2[209];
                }

                // the rest 20 points repeat org[210,211]
                for (int i = 260; i < 280; ++i) {
                    // Floats 210 and 211 are point 105 of the original.
                    int ii = i * 2;
                    pts[ii] = pts2[210];
                    pts[ii + 1] = pts2[211];
                }
                System.arraycopy(scl2, 0, scl, 0, scl2.length);
                break;

            case 3:

                // pts2 must hold at most 560 floats or arraycopy throws.
                System.arraycopy(pts2, 0, pts, 0, pts2.length);
                System.arraycopy(scl2, 0, scl, 0, scl2.length);
                break;
        }

        // extra is cloned so the result does not share its params array with this frame.
        return new ShapeFrame(3, pts, this.extra.clone(), scl);
    }

    static final int NEW_SHAPE_SCALES_LEN = 280;
}
