package mask;

import android.opengl.GLES20;

import app.render.transform.RotatedRect2;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.ShaderProgram;
import gl2.Texture;
import gpu.effects.MaskFilter;
import gpu.effects.PassthroughProgram;

/**
 * Cuts an image to the shape of a mask image, for the art frames' photo layer.
 */
public final class MaskRenderer {

    /**
     * The mask is drawn by maskTransform and the input by inputTransform, each into a scratch
     * buffer of the input's size; the result keeps the input where the mask is opaque, scaled by
     * the mask's alpha. Returns a pool framebuffer the caller must recycle; the inputs are left
     * alone.
     */
    public static Framebuffer applyMask(TexPool texPool, Texture input, Texture mask, RotatedRect2 inputTransform, RotatedRect2 maskTransform) {
        Framebuffer maskFramebuffer = texPool.obtainSized(1, input.getWidth(), input.getHeight(), "MaskRenderer_mask");
        Framebuffer inputFramebuffer = texPool.obtainSized(1, input.getWidth(), input.getHeight(), "MaskRenderer_input");
        Framebuffer outFramebuffer = texPool.obtainSized(1, input.getWidth(), input.getHeight(), "MaskRenderer_out");
        draw(mask, maskTransform, maskFramebuffer);
        draw(input, inputTransform, inputFramebuffer);

        ShaderProgram maskProgram = new PassthroughProgram(
                "precision mediump float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D inputImageTexture2;\n" +
                        "void main() {\n" +
                        "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * texture2D(inputImageTexture2, textureCoordinate2).a;\n" +
                        "}", 0);
        maskProgram.prepare();
        maskProgram.use();
        maskProgram.setViewport(0, 0, outFramebuffer.getWidth(), outFramebuffer.getHeight());
        maskProgram.enabled = true;
        maskProgram.counter = 0;
        maskProgram.bindTexture("inputImageTexture", inputFramebuffer.getTexture());
        maskProgram.bindTexture("inputImageTexture2", maskFramebuffer.getTexture());
        maskProgram.render(outFramebuffer);
        GLES20.glUseProgram(0);
        maskProgram.release();
        texPool.recycleRes(maskFramebuffer);
        texPool.recycleRes(inputFramebuffer);
        return outFramebuffer;
    }

    /** Draws texture placed by transform into target, cleared first. */
    private static void draw(Texture texture, RotatedRect2 transform, Framebuffer target) {
        MaskFilter filter = new MaskFilter();
        filter.prepare();
        filter.use();
        filter.setViewport(0, 0, target.getWidth(), target.getHeight());
        filter.enabled = true;
        filter.counter = 0;
        filter.vertexRect.copyFrom(transform);
        filter.maskRect = null;
        filter.bindTexture("inputImageTexture", texture);
        filter.render(target);
        GLES20.glUseProgram(0);
        filter.release();
    }
}
