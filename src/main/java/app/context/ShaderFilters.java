/*
 * Composites a layer onto an image in two GPU passes; also wraps a URL lookup. decryptString and
 * getUseFileUrl both just return CdnManager's resource URL for the given string.
 * applyFrameLayerFilter renders the layer texture through a MaskFilter into a temporary pooled
 * framebuffer. It then blends the input framebuffer with that layer into a second pooled
 * framebuffer, using a blend shader picked by mode i at opacity f. It must run on a thread with a
 * current GL context. The temporary buffer goes back to the pool, but the returned one is not
 * recycled here, so the caller owns it.
 */
package app.context;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.render.transform.RotatedRect2;
import app.shader2.BlendShaderFilter;
import cdn.dispatch.CdnManager;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.ShaderProgram;
import gl2.Texture;
import gpu.effects.MaskFilter;
import gpu.effects.PassthroughProgram;

public final class ShaderFilters {
    public static String decryptString(String str) {
        return CdnManager.getInstance().getResourceUrl(str);
    }

    public static String getUseFileUrl(String str) {
        return decryptString(str);
    }

    public static Framebuffer applyFrameLayerFilter(TexPool texPool, Framebuffer framebuffer, Texture texture, int i, float f, RotatedRect2 vertexRect, RotatedRect2 maskRect) {
        // Both targets take the input framebuffer's width and height.
        Framebuffer outFramebuffer = texPool.obtainSized(1, framebuffer.getWidth(), framebuffer.getHeight(), "FrameLayerFilter_out");
        Framebuffer layerFramebuffer = texPool.obtainSized(1, framebuffer.getWidth(), framebuffer.getHeight(), "FrameLayerFilter_layerP");
        MaskFilter maskFilter = new MaskFilter();
        maskFilter.prepare();
        maskFilter.use();
        maskFilter.setViewport(0, 0, layerFramebuffer.getWidth(), layerFramebuffer.getHeight());
        maskFilter.enabled = true;
        maskFilter.counter = 0;
        // vertexRect is copied into the filter's own rect, while maskRect is stored by reference.
        maskFilter.vertexRect.copyFrom(vertexRect);
        maskFilter.maskRect = maskRect;
        maskFilter.bindTexture("inputImageTexture", texture);
        maskFilter.render(layerFramebuffer);
        GLES20.glUseProgram(0);
        maskFilter.release();
        // The shader asset is shader/blend/ followed by the name that shaderNameFor gives for mode
        // i. Its text is then read through EncryptShaderUtil.
        String shaderPath = "shader/blend/".concat(BlendShaderFilter.shaderNameFor(i));
        String shaderStringFromAsset = EncryptShaderUtil.instance.getShaderStringFromAsset(shaderPath);
        ShaderProgram blendProgram = new PassthroughProgram(shaderStringFromAsset, 0);
        blendProgram.prepare();
        blendProgram.use();
        blendProgram.setViewport(0, 0, outFramebuffer.getWidth(), outFramebuffer.getHeight());
        blendProgram.enabled = true;
        blendProgram.counter = 0;
        blendProgram.setFloat("opacity", f);
        // inputImageTexture carries the base image and inputImageTexture2 carries the masked layer
        // from the first pass.
        blendProgram.bindTexture("inputImageTexture", framebuffer.getTexture());
        blendProgram.bindTexture("inputImageTexture2", layerFramebuffer.getTexture());
        blendProgram.render(outFramebuffer);
        GLES20.glUseProgram(0);
        blendProgram.release();
        // Only the intermediate layer is recycled. Both programs are created and released on every
        // call.
        texPool.recycleRes(layerFramebuffer);
        return outFramebuffer;
    }
}
