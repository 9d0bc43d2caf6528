/*
 * Builds a face mesh from 106 landmarks plus derived outer points, then renders it into a blurred
 * 128 by 128 mask texture, at most once per instance. The constructor computes the vertex buffer,
 * a padded face rectangle given as fractions of the image size, and two side ratios. The texture
 * coordinates and triangle indices are kept in static buffers, built by the first instance and
 * shared by every later one. renderMask needs glContext assigned first, caches its result in
 * resultTexture and retains it on each call, while getFaceRect hands out copies of the rectangle.
 */
package app.facemask;

import dispatch.DeviceUtils;

import geometry2.GeometryUtils;

import app.shader.asset.EncryptedAssetLoader;

import android.graphics.PointF;
import android.opengl.GLES20;

import app.filter5.GaussianBlur;

import app.gl5.ShaderProgram;

import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import depth.util.DepthUtils;

public final class FaceMaskRenderer {
    public final PointF[] landmarks;
    /**
     * Left, top, width and height of the padded contour bounds, rounded in pixels and then divided
     * by the image width or height, so each value is a fraction of the image.
     */
    public final float[] faceRect;
    public final int width;
    public final int height;

    /**
     * Distances from landmark 46 to the lines through landmarks 0 and 4 and through 28 and 32,
     * each divided by the larger of the two and clamped to 0..1, so when both are positive the
     * larger side is 1.
     */
    public final float ratioX;
    public final float ratioY;
    public final FloatBuffer vertexBuffer;

    public final FloatBuffer texCoordBuffer;
    public final IntBuffer indexBuffer;

    public TextureCache.CachedTexture resultTexture;
    public FramebufferManager glContext;

    /**
     * Static buffers filled by the first constructor call and reused by every later instance.
     * texCoordBuffer and indexBuffer point at these same objects, so their positions are shared,
     * which is why renderMask rewinds them before drawing.
     */
    public static FloatBuffer maskContour = null;
    public static float[] maskRect = null;
    public static IntBuffer maskIndices = null;

    public FaceMaskRenderer(PointF[] landmarks, int w, int h) {
        this.landmarks = landmarks;
        this.width = w;
        this.height = h;

        float ratio1 = GeometryUtils.signedDistanceToLine(landmarks[46], landmarks[0], landmarks[4]);
        float ratio2 = GeometryUtils.signedDistanceToLine(landmarks[46], landmarks[28], landmarks[32]);
        float maxVal = Math.max(ratio1, ratio2);
        // For example, distances of 30 and 12 give ratioX 1 and ratioY 0.4.
        ratioX = GeometryUtils.clamp(ratio1 / maxVal, 0f, 1f);
        ratioY = GeometryUtils.clamp(ratio2 / maxVal, 0f, 1f);

        // Collect the face landmarks and the derived outer contour points
        ArrayList<PointF> contourPoints = new ArrayList<>();
        // 106 landmarks give 212 floats, packed as interleaved x, y pairs for buildArcPoints.
        float[] pointsArray = new float[212];
        for (int i = 0; i < 106; ++i) {
            contourPoints.add(landmarks[i]);
            pointsArray[2 * i] = landmarks[i].x;
            pointsArray[2 * i + 1] = landmarks[i].y;
        }

        float[] arcPoints = DepthUtils.buildArcPoints(1, 1, pointsArray);
        // Only the first two of every six floats are kept as a point.
        for (int i = 0; i < arcPoints.length; i += 6) {
            contourPoints.add(new PointF(arcPoints[i], arcPoints[i + 1]));
        }

        PointF middlePoint = GeometryUtils.extendPoint(landmarks[43], 0.5f, landmarks[49]);
        for (int i = 0; i <= 32; ++i) {
            contourPoints.add(GeometryUtils.extendPoint(middlePoint, 1.25f, landmarks[i]));
        }
        // Positions 106 to 118 are the first thirteen arc points added above. The layout needs
        // exactly thirteen of them, so that the 33 plus 13 extended points fill 119 to 164 and
        // middlePoint lands at 165, the vertex the index table uses as its hub.
        for (int i = 106; i <= 118; ++i) {
            contourPoints.add(GeometryUtils.extendPoint(middlePoint, 1.25f, contourPoints.get(i)));
        }
        contourPoints.add(middlePoint);

        // Create vertex buffer
        vertexBuffer = DeviceUtils.toNormalizedBuffer(contourPoints, width, height, false);

        // Padded bounding rectangle of the outer contour points
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = 0f, maxY = 0f;
        // Only the extended outer points at 119 to 164 are measured.
        for (int i = 119; i <= 164; ++i) {
            PointF p = contourPoints.get(i);
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        float w2 = maxX - minX;
        float h2 = maxY - minY;
        // Ten percent of the longer side is added on every edge: a 200 by 100 box gets padding 20
        // and becomes 240 by 140, with its corner moved up and left by 20.
        float padding = Math.max(w2, h2) * 0.1f;
        w2 += 2 * padding;
        h2 += 2 * padding;
        minX -= padding;
        minY -= padding;

        faceRect = new float[]{minX, minY, w2, h2};
        GeometryUtils.roundAll(faceRect);
        // Rounding happens before the division, so in an image 1000 pixels wide a width of 240
        // becomes 0.24.
        faceRect[0] /= width;
        faceRect[1] /= height;
        faceRect[2] /= width;
        faceRect[3] /= height;

        // Init mask contour if needed
        if (maskContour == null) {
            List<PointF> points;
            // Any failure while loading or parsing falls back to an empty point list instead of
            // throwing.
            try {
                String key = EncryptedAssetLoader.loadShaderAsset("a4c613c6d78908f353157f85fecd2719");
                points = parsePoints(key);
            } catch (Exception e) {
                points = new ArrayList<>();
            }
            // Scale factors of 1 leave the mask points in their stored units. These points become
            // the texture coordinates, so vertex i of the contour is paired with point i of the
            // mask.
            maskContour = DeviceUtils.toNormalizedBuffer(points, 1f, 1f, false);

            // Compute bounding rect of mask contour
            float mMinX = Float.MAX_VALUE, mMinY = Float.MAX_VALUE, mMaxX = 0f, mMaxY = 0f;
            for (int i = 0; i < points.size(); ++i) {
                PointF pt = points.get(i);
                mMinX = Math.min(mMinX, pt.x);
                mMinY = Math.min(mMinY, pt.y);
                mMaxX = Math.max(mMaxX, pt.x);
                mMaxY = Math.max(mMaxY, pt.y);
            }
            // Stored as left, top, width and height, the same layout as faceRect, and passed to
            // the shader as maskRect.
            maskRect = new float[]{mMinX, mMinY, mMaxX - mMinX, mMaxY - mMinY};
        }

        this.texCoordBuffer = maskContour;

        // Init index buffer if needed
        if (maskIndices == null) {
            // Triangle list with three indices per triangle into contourPoints. The largest index
            // is 165, which is middlePoint, so every value fits the unsigned shorts that
            // renderMask converts to.
            int[] indicesArray = new int[]{37, 52, 34, 52, 37, 78, 52, 121, 34, 121, 52, 123, 34, 121, 119, 78, 37, 38, 52, 165, 125, 165, 52, 78, 41, 159, 161, 159, 41, 38, 165, 78, 79, 79, 78, 38, 141, 165, 143, 165, 141, 139, 133, 165, 135, 165, 133, 131, 79, 61, 165, 61, 79, 38, 165, 61, 145, 165, 131, 129, 38, 157, 159, 157, 38, 37, 37, 34, 157, 41, 161, 163, 41, 163, 151, 61, 38, 41, 61, 41, 149, 34, 119, 153, 123, 52, 125, 125, 165, 127, 127, 165, 129, 135, 165, 137, 137, 165, 139, 143, 165, 145, 145, 61, 147, 147, 61, 149, 149, 41, 151, 157, 34, 155, 155, 34, 153};
            maskIndices = IntBuffer.wrap(indicesArray);
        }
        this.indexBuffer = maskIndices;
    }

    /**
     * Parses text of the form x,y;x,y. Entries without a comma are skipped and fields after the
     * second are ignored. Any number that fails to parse, or a null input, makes the call return
     * an empty list; for example 0.1,0.2;;0.3,0.4 yields two points.
     */
    public static ArrayList<PointF> parsePoints(String rawData) {
        try {
            String[] lines = rawData.split(";");
            ArrayList<PointF> points = new ArrayList<>();
            for (String line : lines) {
                if (line.contains(",")) {
                    String[] xy = line.split(",");
                    points.add(new PointF(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])));
                }
            }
            return points;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public final float[] getFaceRect() {
        // Returns a copy, so callers can't change the rectangle the mask was rendered with.
        return faceRect.clone();
    }

    public final GlTexture renderMask() {
        // The mask is rendered and blurred only on the first call; later calls reuse
        // resultTexture.
        if (resultTexture == null) {
            float left, right;
            int orientationFlag;

            // The smaller ratio selects the branch. When ratioX is below ratioY, left and right
            // come from ratioX scaled by 0.45 and 0.7, and ori is 1. Otherwise the same curves are
            // applied to ratioY and mirrored as 1 minus the value, with the roles of left and
            // right swapped, and ori is -1.
            if (ratioX < ratioY) {
                left = GeometryUtils.smoothStep(0.2f, 0f, ratioX) * 0.45f;
                right = GeometryUtils.smoothStep(0.6f, 0f, ratioX) * 0.7f;
                orientationFlag = 1;
            } else {
                right = 1f - GeometryUtils.smoothStep(0.2f, 0f, ratioY) * 0.45f;
                left = 1f - GeometryUtils.smoothStep(0.6f, 0f, ratioY) * 0.7f;
                orientationFlag = -1;
            }

            // glContext must be assigned before this call. The mask is drawn at a fixed 128 by
            // 128, whatever the image size.
            GlTexture texture = glContext.obtainTexture(128, 128);
            glContext.attachTexture(texture);

            String vertexShader = EncryptedAssetLoader.loadShaderAsset("69b5f308bb39e613b53f38767608278e");
            String fragmentShader = EncryptedAssetLoader.loadShaderAsset("868d167d286d8f4ff4b8d58b3408bb75");

            ShaderProgram program = new ShaderProgram(vertexShader, fragmentShader);
            program.use();

            // Cleared to transparent so that pixels outside the mesh triangles stay zero.
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            program.setUniform4fv("faceRect", this.faceRect);
            program.setUniform4fv("maskRect", maskRect);
            program.setUniform1f("left", left);
            program.setUniform1f("right", right);
            program.setUniform1i(orientationFlag, "ori");

            this.vertexBuffer.position(0);
            int posAttr = program.getAttribLocation("position");
            GLES20.glVertexAttribPointer(posAttr, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(posAttr);

            this.texCoordBuffer.position(0);
            int texAttr = program.getAttribLocation("inputTextureCoordinate");
            GLES20.glVertexAttribPointer(texAttr, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
            GLES20.glEnableVertexAttribArray(texAttr);

            IntBuffer idxBuffer = this.indexBuffer;
            idxBuffer.position(0);
            // Index count comes from the buffer capacity, drawn as unsigned shorts. All buffers are
            // rewound before use.
            short[] shortIdx = new short[idxBuffer.capacity()];
            for (int i = 0; i < shortIdx.length; ++i) {
                // The absolute get leaves the buffer position unchanged.
                shortIdx[i] = (short) idxBuffer.get(i);
            }
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, shortIdx.length, GLES20.GL_UNSIGNED_SHORT, ShortBuffer.wrap(shortIdx));

            // The program is built and deleted on each render, which happens once per instance.
            program.delete();

            glContext.bindFramebuffer();

            // The blur reads texture, uses tempTex as its intermediate and writes to output,
            // stepping 1/128 of the texture per texel in each direction.
            GlTexture tempTex = glContext.obtainTexture(texture.width, texture.height);
            TextureCache.CachedTexture output = glContext.obtainTexture(texture.width, texture.height);

            GaussianBlur blur = new GaussianBlur();
            blur.sourceTexture = texture;
            blur.tempTexture = tempTex;
            blur.targetTexture = output;
            blur.radius = 5;
            blur.sigma = 5f;
            blur.texelWidth = 1f / texture.width;
            blur.texelHeight = 1f / texture.height;
            blur.render();

            // Only output survives; the source and intermediate textures are released once the
            // blur is done.
            blur.release();
            tempTex.release();
            texture.release();

            resultTexture = output;
        }
        // Each call retains the cached texture once, so every caller holds its own reference.
        GlTexture tex = resultTexture;
        tex.retain();
        return tex;
    }
}
