/*
 * Separable blur of one texture using pooled textures from renderer. The renderer field must be
 * set before blur is called. blur draws a vertical step pass into a temporary texture, then a
 * horizontal step pass from that temporary into the result, then returns the result.
 */
package app.gl.filter2;

import device.DeviceCapability;
import app.filter5.PassThroughFilter;
import app.filter5.RenderPass;
import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;
import app.shader.asset.EncryptedAssetLoader;

public final class BlurPipeline {
    public FramebufferManager renderer;
    public final boolean supported = DeviceCapability.CameraAssistMode.isEnabled();
    public final SharpenProgram blurStepPass = new SharpenProgram();
    public final PassThroughFilter copyPass = new PassThroughFilter();
    public final RenderPass programs = new RenderPass(EncryptedAssetLoader.loadShaderAsset("79cdafeed58bcd7d1525fe5b17158d5a"), EncryptedAssetLoader.loadShaderAsset("ece59e2b2dfa98d272df2c26510a6c7f"));

    // Two-pass blur: vertical into a temporary texture, then horizontal into the result
    public final CachedTexture blur(GlTexture source, int width, int height, float radius) {
        GlTexture temp = this.renderer.obtainTexture(width, height);
        CachedTexture result = this.renderer.obtainTexture(width, height);
        this.renderer.attachTexture(temp);
        // The step is the radius converted to texture coordinates, for example radius 6 on height
        // 1080 gives 6/1080, about 0.0056 vertically.
        this.blurStepPass.drawSharpen(0.0f, radius / ((float) height), source.textureId);
        this.renderer.bindFramebuffer();
        this.renderer.attachTexture(result);
        this.blurStepPass.drawSharpen(radius / ((float) width), 0.0f, temp.textureId);
        this.renderer.bindFramebuffer();
        // Only the temporary is released here; the returned result is left for the caller to
        // release.
        temp.release();
        return result;
    }
}
