/*
 * Warps the lip area with three concentric half-ellipse arcs. Their two anchor points are the
 * first point of a Bezier path built from the 212-float landmark array and the point
 * FragmentUtils.getFromEnd returns for it. Texture coordinates use the inner, middle and outer
 * arcs plus the frame corners. Vertices use the same list, but the middle arc is pushed toward or
 * away from the outer arc by strength, so the bands on both sides of it stretch while the inner
 * and outer arcs stay put. The index array is cached until its length changes or release runs.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import java.nio.IntBuffer;
import java.util.ArrayList;

import depth.util.DepthUtils;
import app.config.FragmentUtils;
import dispatch.DeviceUtils;
import dispatch.LayoutHeightCalc;
import geometry2.GeometryUtils;

public final class MouthFilter extends TextureFilter {
    public final float[] landmarks = new float[212];
    public Size frameSize;
    public int[] indices;
    public float strength;
    public float[] coords;

    /**
     * With n as pointCount, vertices 0 to n-1 are the inner arc, n to 2n-1 the middle, 2n to 3n-1
     * the outer, and 3n to 3n+3 the frame corners. The method fills 6 + 12*(n-1) entries, so
     * length must be at least that; 37 points give 438.
     */
    public static int[] buildIndices(int length, int pointCount) {
        int[] data = new int[length];
        // two triangles over the four frame corners
        int topOffset = 0 + 1;
        data[0] = pointCount * 3;
        int offset = topOffset + 1;
        data[topOffset] = (pointCount * 3) + 1;
        int offset2 = offset + 1;
        data[offset] = (pointCount * 3) + 2;
        int offset3 = offset2 + 1;
        data[offset2] = (pointCount * 3) + 1;
        int offset4 = offset3 + 1;
        data[offset3] = (pointCount * 3) + 2;
        int offset5 = offset4 + 1;
        data[offset4] = (pointCount * 3) + 3;
        // quads between the inner, middle and outer rings
        for (int i = 0; i < pointCount - 1; i++) {
            int i2 = offset5 + 1;
            data[offset5] = i;
            int offset6 = i2 + 1;
            data[i2] = i + 1;
            int offset7 = offset6 + 1;
            data[offset6] = pointCount + i;
            int offset8 = offset7 + 1;
            data[offset7] = i + 1;
            int offset9 = offset8 + 1;
            data[offset8] = pointCount + i;
            int offset10 = offset9 + 1;
            data[offset9] = (pointCount + i) + 1;
            int offset11 = offset10 + 1;
            data[offset10] = pointCount + i;
            int offset12 = offset11 + 1;
            data[offset11] = (pointCount + i) + 1;
            int offset13 = offset12 + 1;
            data[offset12] = i + (pointCount * 2);
            int offset14 = offset13 + 1;
            data[offset13] = (pointCount + i) + 1;
            int offset15 = offset14 + 1;
            data[offset14] = i + (pointCount * 2);
            offset5 = offset15 + 1;
            data[offset15] = (i + (pointCount * 2)) + 1;
        }
        return data;
    }

    @Override
    public final void prepareMesh() {
        float f;
        float f2;
        // Above strength 0.5 the arcs shrink: scale f3 drops from 1.0 to 0.88, and the outer ratio
        // drops from 2.0 to 1.84.
        if (this.strength > 0.5f) {
            f = 0.38f;
        } else {
            f = 0.5f;
        }
        float f3 = f + 0.5f;
        float f4 = this.strength;
        if (f4 > 0.5f) {
            f2 = 0.34f;
        } else {
            f2 = 0.5f;
        }
        ArrayList<PointF> bezier = DepthUtils.buildBezierPath(this.frameSize.getWidth(), this.frameSize.getHeight(), this.landmarks);
        PointF first = bezier.get(0);
        PointF last = (PointF) FragmentUtils.getFromEnd(bezier, 1);
        // Ratio 1 gives no growth, so the inner arc is the base ellipse. The middle and outer arcs
        // grow outward from it.
        ArrayList<PointF> innerPoints = EllipseUtil.lipPoints(first, last, 1.0f, f3);
        ArrayList<PointF> midPoints = EllipseUtil.lipPoints(first, last, 1.5f, f3);
        ArrayList<PointF> outerPoints = EllipseUtil.lipPoints(first, last, 1.5f + f2, f3);
        ArrayList<PointF> edgeMiddle = new ArrayList<>(midPoints.size());
        // offset is the centre index, 18 for 37 points. scale maps strength 0 to -0.3, 0.5 to 0
        // and 1 to 0.7.
        float offset = ((float) (midPoints.size() - 1)) / 2.0f;
        float offset2 = (this.strength * 2.0f) - 1.0f;
        float scale = offset2 * (offset2 < 0.0f ? 0.3f : 0.7f);
        for (int i = 0; i < midPoints.size(); i++) {
            PointF mp = midPoints.get(i);
            PointF p = new PointF(outerPoints.get(i).x - mp.x, outerPoints.get(i).y - mp.y);
            float off = 1.0f - (Math.abs(((float) i) - offset) / offset);
            // Indices 4 to 32 use sqrt(off). The rest use an arctangent curve that maps off 0 to
            // about 0 and off 1 to 1, so the arc ends stay fixed. Example: strength 1 at centre
            // point 18 has off 1 and moves the middle point 0.35 of the way to the outer arc.
            double curvedOff = i >= 4 && i < 33 ? Math.sqrt((double) off) : (((Math.atan((((double) off) - 0.1667d) * 6.0d) * 2.0d) / 3.0d + 0.5d) / 1.2d + 0.0197d) / 1.1994d;
            edgeMiddle.add(GeometryUtils.add(mp, GeometryUtils.scale(p, scale * 0.5f * (float) curvedOff)));
        }

        int width = this.frameSize.getWidth();
        int height = this.frameSize.getHeight();
        ArrayList<PointF> extraVertices = new ArrayList<>();
        extraVertices.add(new PointF(0.0f, 0.0f));
        extraVertices.add(new PointF((float) width, 0.0f));
        extraVertices.add(new PointF(0.0f, (float) height));
        extraVertices.add(new PointF((float) width, (float) height));
        ArrayList<PointF> texPointList = new ArrayList<>();
        texPointList.addAll(innerPoints);
        texPointList.addAll(midPoints);
        texPointList.addAll(outerPoints);
        texPointList.addAll(extraVertices);
        ArrayList<PointF> vertPointList = new ArrayList<>();
        vertPointList.addAll(innerPoints);
        vertPointList.addAll(edgeMiddle);
        vertPointList.addAll(outerPoints);
        vertPointList.addAll(extraVertices);
        // Texture coordinates use the unmoved middle arc and vertices use the shifted one, with
        // identical order and count.
        this.texCoordBuffer = DeviceUtils.toNormalizedBuffer(texPointList, (float) width, (float) height, true);
        this.vertexBuffer = DeviceUtils.toNormalizedBuffer(vertPointList, (float) width, (float) height, true);
        int edgeCount = innerPoints.size();
        int indicesLength = LayoutHeightCalc.calculate(edgeCount, 1, 12, 6);
        // Rebuilt only when no array is cached or when the required length differs.
        if (this.indices == null) {
            this.indices = buildIndices(indicesLength, edgeCount);
        } else if (this.indices.length != indicesLength) {
            this.indices = buildIndices(indicesLength, edgeCount);
        }
        this.indexBuffer = IntBuffer.wrap(this.indices);
    }

    @Override
    public final void release() {
        // Dropping the cached indices makes the next prepareMesh rebuild them.
        super.release();
        this.indices = null;
    }
}
