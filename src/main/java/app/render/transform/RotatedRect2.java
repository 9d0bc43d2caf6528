/*
 * Models a rectangle centred on position, with a width and height in size and a rotation in
 * degrees about the z axis. computeCorners rotates the four half-size corners about the centre and
 * then moves them to position. buildVertices turns those corners into eight normalized x,y values
 * through GlUtil, using scale. rotatePoint applies the same rotation about position to a single
 * point. copyFrom writes another rect's values into this one's own objects, so the two rects share
 * no point instances.
 */
package app.render.transform;

import gl.util.GlUtil;

import app.geometry2.PointF2;

import android.graphics.PointF;
import android.opengl.Matrix;

public final class RotatedRect2 {
    public final PointF position = new PointF();
    public final PointF2 scale = new PointF2(0f, 0f);
    public final PointF2 size = new PointF2(0f, 0f);
    public float rotation;

    public final void computeCorners(float[] outLB, float[] outRB, float[] outRT, float[] outLT) {
        float[] rotMat = new float[16];
        Matrix.setIdentityM(rotMat, 0);
        Matrix.setRotateM(rotMat, 0, rotation, 0f, 0f, 1f);

        float[] transMat = new float[16];
        Matrix.setIdentityM(transMat, 0);
        Matrix.translateM(transMat, 0, position.x, position.y, 0f);

        float[] transformMat = new float[16];
        // transMat times rotMat rotates a corner first and translates it afterwards. For example,
        // size (2,2) at position (5,0) with rotation 0 gives LB = (4,-1). Swapping the factors
        // would also rotate the position.
        Matrix.multiplyMM(transformMat, 0, transMat, 0, rotMat, 0);

        // Corners sit at plus or minus half the size from the origin, with w = 1 so the
        // translation applies.
        float[] lb = {size.x * -0.5f, size.y * -0.5f, 0f, 1f};
        Matrix.multiplyMV(outLB, 0, transformMat, 0, lb, 0);

        float[] rb = {size.x * 0.5f, size.y * -0.5f, 0f, 1f};
        Matrix.multiplyMV(outRB, 0, transformMat, 0, rb, 0);

        float[] rt = {size.x * 0.5f, size.y * 0.5f, 0f, 1f};
        Matrix.multiplyMV(outRT, 0, transformMat, 0, rt, 0);

        float[] lt = {size.x * -0.5f, size.y * 0.5f, 0f, 1f};
        Matrix.multiplyMV(outLT, 0, transformMat, 0, lt, 0);
    }

    public final void copyFrom(RotatedRect2 other) {
        // set copies the coordinates, so the PointF itself is not shared.
        position.set(other.position);
        rotation = other.rotation;
        size.x = other.size.x;
        size.y = other.size.y;
        scale.x = other.scale.x;
        scale.y = other.scale.y;
    }

    public final float[] buildVertices() {
        float[] lb = new float[4];
        float[] rb = new float[4];
        float[] rt = new float[4];
        float[] lt = new float[4];
        computeCorners(lb, rb, rt, lt);

        float nl = GlUtil.normalizeX(lb[0], scale.x);
        float om = GlUtil.normalizeY(lb[1], scale.y);
        float nl2 = GlUtil.normalizeX(rb[0], scale.x);
        float om2 = GlUtil.normalizeY(rb[1], scale.y);
        float nl3 = GlUtil.normalizeX(lt[0], scale.x);
        float om3 = GlUtil.normalizeY(lt[1], scale.y);
        float nl4 = GlUtil.normalizeX(rt[0], scale.x);
        float om4 = GlUtil.normalizeY(rt[1], scale.y);

        // Vertex order is LB, RB, LT, RT, which differs from the out-parameter order of
        // computeCorners. The z and w values are dropped.
        return new float[]{nl, om, nl2, om2, nl3, om3, nl4, om4};
    }

    /**
     * Offsets the point to the origin, rotates, and moves it back; rotation is in degrees, as in
     * computeCorners. Example: position (0,0), rotation 90 maps (1,0) to (0,1).
     */
    public final PointF rotatePoint(PointF point) {
        float cos = (float) Math.cos(Math.toRadians(rotation));
        float sin = (float) Math.sin(Math.toRadians(rotation));
        float px = position.x;
        float py = position.y;
        // The array is in column-major order, as android.opengl.Matrix reads it. Its last column
        // adds the position back after the rotation.
        float[] mat = {cos, sin, 0f, 0f, -sin, cos, 0f, 0f, 0f, 0f, 1f, 0f, px, py, 0f, 1f};
        // Subtracting the position first makes the rotation turn about the rectangle's centre.
        float[] input = {point.x - px, point.y - py, 0f, 1f};
        float[] output = new float[4];
        Matrix.multiplyMV(output, 0, mat, 0, input, 0);
        return new PointF(output[0], output[1]);
    }
}
