package blend;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.render.transform.RotatedRect2;
import app.shader2.BlendShaderFilter;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.ShaderProgram;
import gl2.Texture;
import gpu.effects.NinePatchFilter;
import gpu.effects.PassthroughProgram;

/**
 * Blends a layer drawn as a nine-patch over a base texture, for the art frames.
 */
public final class BlendRenderer {

    /**
     * Two passes. The layer is drawn as nine patches into a scratch buffer of the base's size: it
     * is placed by transform, and inset (top, left, bottom, right, in the layer texture's pixels)
     * marks the border that keeps its size while the rest stretches; with borderOnly the centre
     * patch is left out. The scratch buffer is then blended over the base with blendMode's shader
     * under shader/blend/. Returns a pool framebuffer the caller must recycle; the inputs are left
     * alone.
     */
    public static Framebuffer render(TexPool texPool, Texture base, Texture layer, int blendMode, RotatedRect2 transform, RectF inset, boolean borderOnly) {
        Framebuffer outFramebuffer = texPool.obtainSized(1, base.getWidth(), base.getHeight(), "BlendRenderer_out");
        Framebuffer layerFramebuffer = texPool.obtainSized(1, base.getWidth(), base.getHeight(), "BlendRenderer_layer");
        NinePatchFilter ninePatch = new NinePatchFilter();
        ninePatch.prepare();
        ninePatch.use();
        ninePatch.setViewport(0, 0, layerFramebuffer.getWidth(), layerFramebuffer.getHeight());
        ninePatch.enabled = true;
        ninePatch.counter = 0;
        ninePatch.layout.copyFrom(transform);
        ninePatch.bounds.set(inset);
        ninePatch.targetSize.x = layer.getWidth();
        ninePatch.targetSize.y = layer.getHeight();
        ninePatch.splitDraw = borderOnly;
        ninePatch.bindTexture("inputImageTexture", layer);
        ninePatch.render(layerFramebuffer);
        GLES20.glUseProgram(0);
        ninePatch.release();

        String shaderPath = "shader/blend/".concat(BlendShaderFilter.shaderNameFor(blendMode));
        ShaderProgram blendProgram = new PassthroughProgram(EncryptShaderUtil.instance.getShaderStringFromAsset(shaderPath), 0);
        blendProgram.prepare();
        blendProgram.use();
        blendProgram.setViewport(0, 0, outFramebuffer.getWidth(), outFramebuffer.getHeight());
        blendProgram.enabled = true;
        blendProgram.counter = 0;
        blendProgram.setFloat("opacity", 1f);
        blendProgram.bindTexture("inputImageTexture", base);
        blendProgram.bindTexture("inputImageTexture2", layerFramebuffer.getTexture());
        blendProgram.render(outFramebuffer);
        GLES20.glUseProgram(0);
        blendProgram.release();
        texPool.recycleRes(layerFramebuffer);
        return outFramebuffer;
    }
}
