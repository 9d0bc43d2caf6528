/*
 * Two-pass GPU crop. applyCropActions renders the input through ColorOverrideDrawer with a matrix
 * built from the model's rotate and flip actions. renderCrop then samples the crop rectangle from
 * that result with TransformDrawer into a new pooled framebuffer. cropAndRender chains the two and
 * recycles the intermediate. setCropParams must be called first, prepare must run before drawing,
 * and release undoes prepare.
 */
package crop;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.geometry2.TransformArea;
import app.gl.filter.ColorOverrideDrawer;
import app.gl.filter.TransformDrawer;
import crop.CropUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import gl.pool.TexPool;

import gl2.Framebuffer;
import gl2.GlMatrix;
import gl2.Texture;

import java.nio.Buffer;

public final class CropRenderer {

    public final TransformDrawer cropFilter = new TransformDrawer();
    public final ColorOverrideDrawer flipFilter = new ColorOverrideDrawer();
    public final TransformArea cropTransform = new TransformArea();
    public boolean prepared;
    public float offsetX;
    public float offsetY;
    public CropModel cropModel;
    /**
     * Scratch matrices reused by applyCropAction for each action.
     */
    public final float[] modelMatrix = new float[16];
    public final float[] mvMatrix = new float[16];

    /**
     * Pre-multiplies the running matrix by one action: 1 rotates 90 degrees about z, 2 mirrors x,
     * 3 mirrors y, and anything else throws (a null action throws on unboxing). For actions [1, 2]
     * the result is mirrorX times rotate90, so later actions apply on the outside. The copy into
     * mvMatrix is needed because multiplyMM gives undefined results when the output array is also
     * an input.
     */
    public final void applyCropAction(float[] matrix, Integer cropAction) {
        float[] modelMatrix = this.modelMatrix;
        Matrix.setIdentityM(modelMatrix, 0);
        float[] mvMatrix = this.mvMatrix;
        System.arraycopy(matrix, 0, mvMatrix, 0, 16);
        if (cropAction == 1) {
            Matrix.setRotateM(modelMatrix, 0, 90, 0, 0, 1);
        } else if (cropAction == 2) {
            Matrix.scaleM(modelMatrix, 0, -1, 1, 1);
        } else if (cropAction == 3) {
            Matrix.scaleM(modelMatrix, 0, 1, -1, 1);
        } else {
            throw new RuntimeException("should not reach here.");
        }
        Matrix.multiplyMM(matrix, 0, this.modelMatrix, 0, this.mvMatrix, 0);
    }

    public final Framebuffer applyCropActions(TexPool texPool, Texture texture, CropModel cropModel) {
        int width, height;
        // A rotated model swaps the output sides, so a 1920x1080 texture gives a 1080x1920 target.
        if (CropUtils.isRotated(cropModel)) {
            width = texture.getHeight();
            height = texture.getWidth();
        } else {
            width = texture.getWidth();
            height = texture.getHeight();
        }
        // The returned framebuffer belongs to the caller, which must recycle it to texPool.
        Framebuffer target = texPool.obtainSized(1, width, height, "cropAction");

        this.flipFilter.use();
        GlMatrix vertexBuffer = flipFilter.vertexBuffer;
        try {
            this.flipFilter.setViewport(0, 0, target.getWidth(), target.getHeight());
            this.flipFilter.enabled = true;
            this.flipFilter.counter = 0;
            this.flipFilter.bindTexture("inputImageTexture", texture);
            vertexBuffer.reset();
            float[] matrix = vertexBuffer.matrix;
            Matrix.setIdentityM(matrix, 0);
            // Actions are folded into the vertex buffer's matrix in list order, and an empty list
            // leaves the identity. The buffer is rewound to position 0 after put so the draw reads
            // from its start.
            for (Integer cropAction : cropModel.getCropActionList()) {
                applyCropAction(matrix, cropAction);
            }
            ((Buffer) vertexBuffer.buffer.put(matrix)).position(0);
            this.flipFilter.render(target);
            return target;
        } finally {
            // Unbinds the program even when rendering throws.
            GLES20.glUseProgram(0);
        }
    }

    public final void release() {
        // The prepared flag makes prepare and release idempotent, so repeated calls do no extra
        // work.
        if (this.prepared) {
            this.prepared = false;
            cropFilter.release();
            flipFilter.release();
        }
    }

    public final void prepare() {
        if (!this.prepared) {
            cropFilter.prepare();
            flipFilter.prepare();
            this.prepared = true;
        }
    }

    public final Framebuffer cropAndRender(Texture inputSize, TexPool texPool) {
        // Uses the model stored by setCropParams; the intermediate framebuffer is recycled after
        // renderCrop, while the returned one is the caller's to recycle.
        Framebuffer tempFb = applyCropActions(texPool, inputSize, this.cropModel);
        try {
            return renderCrop(tempFb.getTexture(), texPool);
        } finally {
            texPool.recycleRes(tempFb);
        }
    }

    public final Framebuffer renderCrop(Texture inputTexture, TexPool texPool) {
        TransformArea transformArea = this.cropTransform;
        TransformDrawer transformDrawer = this.cropFilter;
        transformDrawer.use();
        try {
            // offsetX and offsetY hold the reference width and height from setCropParams, and
            // getCroppedSize fills transformArea in that space.
            CropUtils.getCroppedSize(transformArea, this.offsetX, this.offsetY, this.cropModel, false);
            if (CropUtils.isRotated(this.cropModel)) {
                // Maps the area into real texture pixels, swapping axes because the texture is
                // already rotated. Reference 1000x500 with a rotated 1000x2000 texture gives
                // 1000/500 = 2 and 2000/1000 = 2; an unrotated 2000x1000 texture gives 2 and 2 as
                // well.
                transformArea.scaleAround(inputTexture.getWidth() * 1.0f / this.offsetY, inputTexture.getHeight() * 1.0f / this.offsetX, 0, 0);
            } else {
                transformArea.scaleAround(inputTexture.getWidth() * 1.0f / this.offsetX, inputTexture.getHeight() * 1.0f / this.offsetY, 0, 0);
            }
            // Sizes are truncated to whole pixels, so 999.7 becomes 999.
            int cropTextureWidth = (int)transformArea.width;
            int cropTextureHeight = (int)transformArea.height;
            Framebuffer target = texPool.obtainSized(1, cropTextureWidth, cropTextureHeight, "FL_Crop");
            transformDrawer.enabled = true;
            transformDrawer.counter = 0;
            transformDrawer.setQuad(
                    inputTexture.getWidth(),
                    inputTexture.getHeight(),
                    transformArea.x,
                    transformArea.y,
                    transformArea.width,
                    transformArea.height,
                    transformArea.rotation,
                    transformArea.centerX(),
                    transformArea.centerY()
            );
            transformDrawer.setRect(0, 0, cropTextureWidth, cropTextureHeight, 0, 0, 0);
            transformDrawer.setViewport(0, 0, target.getWidth(), target.getHeight());
            transformDrawer.bindTexture("inputImageTexture", inputTexture);
            transformDrawer.render(target);
            return target;
        } finally {
            GLES20.glUseProgram(0);
        }
    }

    /**
     * Must be called before cropAndRender or renderCrop; the model is held by reference, not
     * copied.
     */
    public final void setCropParams(float offsetX, float offsetY, CropModel cropModel) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.cropModel = cropModel;
    }
}
