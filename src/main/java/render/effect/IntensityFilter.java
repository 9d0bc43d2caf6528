/*
 * Filter built from shader sources passed in by the caller. Each draw binds firstTexture and
 * secondTexture to units 0 and 1 and fixes intensity at 1.5. release frees tempTexture, then
 * releases the second pass and the framebuffer helper.
 */
package render.effect;

import filter.BlendShader;
import app.filter5.BlurFilter;
import app.filter5.ShaderFilter;
import egl.GlResources;
import app.filter5.QuadFilter;
import app.gl6.FramebufferManager;

/**
 * Filter over two input textures with a fixed intensity uniform.
 */
public final class IntensityFilter extends ShaderFilter {
    public int tempTexture;
    public int firstTexture;
    public int secondTexture;
    public BlendShader secondPass;
    public QuadFilter blendFilter;
    public FramebufferManager overlay;
    public BlurFilter framebuffer;

    public IntensityFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public final void onPreDraw() {
        bindTexture(firstTexture, 0, "inputImageTexture");
        bindTexture(secondTexture, 1, "inputImageTexture2");
        setUniform("intensity", "1f", 1.5f);
    }

    @Override
    public final void release() {
        super.release();
        // Delete texture
        if (tempTexture != 0 && tempTexture != -1) {
            GlResources.deleteTexture(tempTexture);
        }
        tempTexture = -1;
        if (secondPass != null) {
            secondPass.release();
            secondPass = null;
        }
        if (framebuffer != null) {
            framebuffer.release();
            framebuffer = null;
        }
    }
}
