package blur;

import com.weltetec.depthEditor.R;
import com.prilaren.utils.EncryptShaderUtil;

import glfilter.GaussianBlurFilter;
import glfilter.GaussianBlurFilterCopy;
import glfilter.GlFilter;

/**
 * Two Gaussian passes over a texture, the alpha blur and then the small horizontal blur, each drawn
 * into its own framebuffer. Both read the Gaussian blur shader that the layer-depth filter chain
 * reads (R.raw.gaussian_blur_loop, through EncryptShaderUtil). Needs a current GL context.
 */
public final class GaussianBlurGroup {
    public GlFilter alphaBlur;
    public GlFilter smallHorizontalBlur;

    public GaussianBlurGroup() {
        alphaBlur = new GaussianBlurFilterCopy(EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.gaussian_blur_loop));
        smallHorizontalBlur = new GaussianBlurFilter(EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.gaussian_blur_loop));
    }

    /** Returns the id of the texture that the last pass drew; textureId when both passes are gone. */
    public int blur(int textureId, int width, int height) {
        int last = textureId;
        for (GlFilter pass : new GlFilter[]{alphaBlur, smallHorizontalBlur}) {
            if (pass == null) {
                continue;
            }
            pass.width = width;
            pass.height = height;
            pass.buffers.bind(width, height, false);
            pass.drawTexture(last);
            pass.buffers.unbind();
            last = pass.buffers.getTextureId();
        }
        return last;
    }

    /** Frees both passes with their framebuffers; the ids blur returned are no longer valid. */
    public void release() {
        if (alphaBlur != null) {
            alphaBlur.destroy();
            alphaBlur = null;
        }
        if (smallHorizontalBlur != null) {
            smallHorizontalBlur.destroy();
            smallHorizontalBlur = null;
        }
    }
}
