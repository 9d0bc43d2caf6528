/*
 * Places a texture as a rectangle given in viewport pixels and draws it with perspective, so it
 * can be moved, flipped, rotated about three axes and skewed. Callers set the public fields
 * directly or through setRect, setQuad, setRectFromSize and setTextureSize, and reset returns them
 * to defaults. beforeDraw then rebuilds the texture matrix, the quad vertices and a model, view
 * and projection chain, and hands over to ColorOverrideDrawer for the shared uniforms. setRect
 * clears rotationX, rotationY and the skews, so those must be given values after it runs.
 */
package app.gl.filter;

import app.geometry2.IntRect;
import gl2.GlMatrix;
import gl2.Texture;

import android.graphics.RectF;
import android.opengl.Matrix;

import util.MathUtil;

public final class TransformDrawer extends ColorOverrideDrawer {
    public float boundsHeight;
    public float boundsWidth;
    /**
     * Mirrors the texture coordinates about 0.5, so u 0.2 samples 0.8.
     */
    public boolean flipX;
    public boolean flipY;
    /**
     * Top-left corner in viewport pixels with y growing downwards, as the model matrix's y flip
     * makes it.
     */
    public float positionX;
    public float positionY;
    public float quadW;
    public float quadX0;
    public float quadX1;
    public float quadX2;
    public float quadX3;
    public float quadY0;
    public float quadY1;
    public float quadY2;
    public float quadY3;
    public float rotationPivotX;
    public float rotationPivotY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float skewX;
    public float skewY;

    /**
     * Rebuilt on every beforeDraw, so values written to them from outside do not survive a draw.
     */
    public final float[] modelMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];

    @Override
    public final void beforeDraw() {
        GlMatrix vertexMatrix = this.vertexBuffer;
        // Both matrices start from reset on each draw, so transforms never accumulate across
        // draws.
        vertexMatrix.reset();
        GlMatrix textureMatrix = this.textureBuffer;
        textureMatrix.reset();
        if (this.flipX) {
            // Translating to the center, flipping and translating back mirrors about the texture's
            // center rather than about 0.
            textureMatrix.translate(0.5f, 0.5f);
            textureMatrix.flipX();
            textureMatrix.translate(-0.5f, -0.5f);
        }
        if (this.flipY) {
            textureMatrix.translate(0.5f, 0.5f);
            textureMatrix.flipY();
            textureMatrix.translate(-0.5f, -0.5f);
        }
        float bottom = this.positionY + this.boundsHeight;
        float right = this.positionX + this.boundsWidth;
        // Corner order is left-bottom, left-top, right-bottom, right-top in pixel coordinates,
        // where bottom is positionY plus boundsHeight.
        quadBuffer.setVertices(this.positionX, bottom, this.positionX, this.positionY, right, bottom, right, this.positionY);
        this.vertexAttribs.setTransformedQuad(this.quadX0, this.quadY0, this.quadX1, this.quadY1, this.quadX2, this.quadY2, this.quadX3, this.quadY3, this.quadW);
        IntRect rect = this.viewport;
        int width = rect.right;
        int height = rect.bottom;
        Matrix.setIdentityM(this.modelMatrix, 0);
        // These calls post-multiply, so a vertex meets them in reverse: rotationY about the
        // vertical line through the rectangle's center, rotationX about the horizontal line
        // through it, rotationZ about the pivot, the shift by half the viewport, then the y flip.
        // In a 1000 by 800 viewport the pixel (0,0) lands at (-500, 400), the top-left of a
        // centered view.
        Matrix.scaleM(this.modelMatrix, 0, 1.0f, -1.0f, 1.0f);
        Matrix.translateM(this.modelMatrix, 0, (-width) / 2.0f, (-height) / 2.0f, 0.0f);
        Matrix.translateM(this.modelMatrix, 0, this.rotationPivotX, this.rotationPivotY, 0.0f);
        Matrix.rotateM(this.modelMatrix, 0, this.rotationZ, 0.0f, 0.0f, 1.0f);
        Matrix.translateM(this.modelMatrix, 0, -this.rotationPivotX, -this.rotationPivotY, 0.0f);
        Matrix.translateM(this.modelMatrix, 0, 0.0f, (this.positionY + (this.boundsHeight / 2.0f)), 0.0f);
        Matrix.rotateM(this.modelMatrix, 0, this.rotationX, 1.0f, 0.0f, 0.0f);
        Matrix.translateM(this.modelMatrix, 0, 0.0f, -(this.positionY + (this.boundsHeight / 2.0f)), -0.0f);
        Matrix.translateM(this.modelMatrix, 0, (this.positionX + (this.boundsWidth / 2.0f)), 0.0f, 0.0f);
        Matrix.rotateM(this.modelMatrix, 0, this.rotationY, 0.0f, 1.0f, 0.0f);
        Matrix.translateM(this.modelMatrix, 0, -(this.positionX + (this.boundsWidth / 2.0f)), 0.0f, -0.0f);
        // Skew is applied only when either angle differs from 0 by more than 0.01 degrees; degrees
        // become tangents, so 45 gives 1.0.
        if (Math.abs(this.skewX - 0.0f) > 0.01f || Math.abs(this.skewY - 0.0f) > 0.01f) {
            GlMatrix.multiplyOffsetScale(this.modelMatrix, (float) Math.tan((this.skewX / 180.0f) * 3.141592653589793d), (float) Math.tan((this.skewY / 180.0f) * 3.141592653589793d), this.rotationPivotX, this.rotationPivotY);
        }
        vertexMatrix.multiplyWith(this.modelMatrix);
        // Camera distance at which a 45 degree field of view covers the viewport height
        float eyeDistance = (float) ((height / 2.0f) / Math.tan(Math.toRadians(22.5d)));
        // The eye sits on the z axis looking towards -z with y up; with a height of 800 it is
        // about 965.7 away, where the z 0 plane shows exactly 800 units vertically.
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0f, 0.0f, eyeDistance, 0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f);
        vertexMatrix.multiplyWith(this.viewMatrix);
        Matrix.setIdentityM(this.projectionMatrix, 0);
        // Aspect is width over height; near 1 and far at twice the eye distance keep the quad
        // visible as long as rotation moves it less than the eye distance towards or away from the
        // camera.
        Matrix.perspectiveM(this.projectionMatrix, 0, 45.0f, ((width * 1.0f) / height), 1.0f, eyeDistance * 2.0f);
        vertexMatrix.multiplyWith(this.projectionMatrix);
        // Last, because the superclass uploads vertexBuffer and textureBuffer, which must already
        // hold the matrices built above.
        super.beforeDraw();
    }

    /**
     * Clears what earlier draws left: placement, quad, rotation, skew and flips go back to zero,
     * opacity to 1 and edge smoothing off; the target is cleared before the next draw.
     */
    public final void reset() {
        setRect(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        setQuad(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        this.flipX = false;
        this.flipY = false;
        this.opacity = 1.0f;
        this.antiAliasingOn = false;
        this.enabled = true;
        this.counter = 0;
    }

    /**
     * Placement comes from computeRect; width and height round up to whole pixels (99.2 becomes
     * 100) while left and top keep their fractions, and rotation and pivot are zeroed.
     */
    public final void setRectFromSize(float width, float height, float angle) {
        RectF rectF = new RectF();
        MathUtil.CropRectUtils.computeRect(rectF, width, height, angle);
        setRect(rectF.left, rectF.top, (float) Math.ceil(rectF.width()), (float) Math.ceil(rectF.height()), 0.0f, 0.0f, 0.0f);
    }

    public final void setTextureSize(Texture texture) {
        // Sets quadX0 and quadX2 to the texture width, quadY0 and quadY2 to its height, and every
        // other quad value, quadW included, to 0.
        setQuad(texture.getWidth(), texture.getHeight(), 0.0f, 0.0f, texture.getWidth(), texture.getHeight(), 0.0f, 0.0f, 0.0f);
    }

    /**
     * Also zeroes rotationX, rotationY and both skews, so those must be set after calling it.
     */
    public final void setRect(float x, float y, float width, float height, float rotation, float pivotX, float pivotY) {
        this.positionX = x;
        this.positionY = y;
        this.boundsWidth = width;
        this.boundsHeight = height;
        this.rotationZ = rotation;
        this.rotationX = 0.0f;
        this.rotationY = 0.0f;
        this.skewX = 0.0f;
        this.skewY = 0.0f;
        this.rotationPivotX = pivotX;
        this.rotationPivotY = pivotY;
    }

    public final void setQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float w) {
        this.quadX0 = x0;
        this.quadY0 = y0;
        this.quadX1 = x1;
        this.quadY1 = y1;
        this.quadX2 = x2;
        this.quadY2 = y2;
        this.quadX3 = x3;
        this.quadY3 = y3;
        this.quadW = w;
    }
}
