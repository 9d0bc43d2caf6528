/*
 * Shader filter that also owns a lookup image texture and helper programs, and offers scaleBlur, a
 * two-direction pass run at reduced size. The image asset is loaded once in the constructor and
 * kept both as a raw texture id and as a GlTexture. release frees the base program, the three
 * helper filters, both texture forms and the framebuffer manager if one was set.
 */
package app.filter5;

import android.graphics.Bitmap;

import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;
import app.shader.asset.EncryptedAssetLoader;
import egl.GlResources;
import filter.DualMaskMergeFilter;
import filter.GaussianBlurFilter;

public final class LutFilter extends ShaderFilter {
    public final DualMaskMergeFilter colorBlend;
    public final GaussianBlurFilter colorCurve;
    public final GaussianBlurFilter colorMix;
    public final BlendFilter stateHolder;
    public int textureId;
    public GlTexture lutTexture;
    public FramebufferManager texturePool;
    public float intensity;
    public QuadFilter quadFilter;

    public LutFilter() {
        super(
                "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlResources.readResourceText(2131820764));
        // -1 means no texture was created. It stays -1 when the asset cannot be loaded, and
        // release resets it to -1.
        this.textureId = -1;
        this.colorBlend = new DualMaskMergeFilter(1);
        this.colorCurve = new GaussianBlurFilter(1);
        this.colorMix = new GaussianBlurFilter(1);
        this.stateHolder = new BlendFilter();

        Bitmap bitmap = EncryptedAssetLoader.loadImageAsset("e3cc99c74dd96611776d49cb50f63c3e");
        if (bitmap != null) {
            this.textureId = GlResources.createTexture(bitmap, false);
            this.lutTexture = new GlTexture(bitmap);
            bitmap.recycle();
        }
    }

    /**
     * Returns a caller-owned copy of input whose longer side is at most 720. 1080x1920 gives ratio
     * 0.375 and a 405x720 result, while 640x480 stays as it is. Targets come from the current GL
     * context's manager, not from texturePool. radius is in pixels of the reduced size and is
     * divided by its height, then its width, to get the two texture-coordinate steps.
     */
    public final CachedTexture scaleBlur(GlTexture input,
                                         int width,
                                         int height,
                                         float radius) {
        float scale = Math.max(width, height);
        float ratio = scale > 720.0F ? 720.0F / scale : 1.0F;
        int scaledWidth = (int) (width * ratio);
        int scaledHeight = (int) (height * ratio);
        FramebufferManager textureManager = GlContext.currentManager();
        GlTexture temp = textureManager.obtainTexture(scaledWidth, scaledHeight);
        CachedTexture renderTarget = textureManager.obtainTexture(scaledWidth, scaledHeight);
        textureManager.attachTexture(temp);
        int renderTex = input.textureId;
        // The vertical pass reads input and writes temp. The horizontal pass must come after it
        // because it reads temp.
        this.colorBlend.apply(0.0F, radius / (float) scaledHeight,
                renderTex);
        textureManager.bindFramebuffer();
        textureManager.attachTexture(renderTarget);
        this.colorBlend.apply(radius / (float) scaledWidth,
                0.0F, temp.textureId);
        textureManager.bindFramebuffer();
        // temp goes back to the manager; renderTarget is left for the caller.
        textureManager.releaseTexture(temp);
        return renderTarget;
    }

    @Override
    public final void release() {
        super.release();
        this.colorBlend.release();
        this.colorCurve.release();
        this.colorMix.release();
        // lutTexture is null when the asset failed to load, hence the check.
        if (this.lutTexture != null) {
            this.lutTexture.release();
        }
        GlResources.deleteTexture(this.textureId);
        this.textureId = -1;
        // texturePool is nulled after its framebuffer is released, so a repeated release skips it.
        FramebufferManager textureManager = this.texturePool;
        if (textureManager != null) {
            textureManager.releaseFramebuffer();
            this.texturePool = null;
        }
    }

    @Override
    public final void updateCoordinates(float[] vertex, float[] color) {
        super.updateCoordinates(vertex, color);
        this.colorBlend.updateCoordinates(vertex, color);
        this.colorCurve.updateCoordinates(vertex, color);
    }
}
