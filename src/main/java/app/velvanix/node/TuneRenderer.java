/*
 * Applies tone adjustments to a texture and draws the result into a framebuffer. updateParams
 * stores the global adjustment arguments and the region model. process runs applyTune, which
 * copies the input into a cached texture, applies the global adjustment and then, for each region
 * with its own settings and a mask, blends a further adjusted copy in through that mask. drawInput
 * then draws the texture into the target, and intermediate textures come from the current
 * FramebufferManager of GlContext and go back to it as each step ends.
 */
package app.velvanix.node;

import android.opengl.GLES20;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.utils.EncryptShaderUtil;

import java.util.ArrayList;
import java.util.HashMap;

import app.filter3.AdjustRenderer;
import app.bokeh4.TexturePass;
import app.gl.filter.TransformDrawer;
import shader.filter.InputTextureFilter;
import shader.filter.RegionMaskFilter;
import gl2.Framebuffer;
import gl2.ShaderProgram;
import gl2.Texture;
import gl2.Texture2D;
import app.render.shader.ImageFilterProgram;
import app.preference.PreferenceStore;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import gl.util.GlUtil;

public final class TuneRenderer {
    /**
     * Draws the final texture into the target framebuffer in drawInput.
     */
    public final TransformDrawer renderer;
    public final AdjustRenderArgs adjustArgs;

    public final ValvoVelModel valvoVelModel;
    public final PrinoNexModel prinoNexModel;


    /**
     * firstToneFilter applies the global arguments and secondToneFilter the per-region ones; both
     * are reused on each call with their adjustArgs replaced.
     */
    public final AdjustRenderer firstToneFilter;
    public final AdjustRenderer secondToneFilter;
    public final RegionMaskFilter lutFilter;
    public final InputTextureFilter threeRegionMergeFilter;
    public final ImageFilterProgram maskBlender;
    public final TexturePass maskCache;

    public TuneRenderer() {
        new AdjustRenderArgs();
        this.adjustArgs = new AdjustRenderArgs();
        this.valvoVelModel = new ValvoVelModel();
        this.prinoNexModel = new PrinoNexModel();
        this.renderer = new TransformDrawer();
        renderer.prepare();
        firstToneFilter = new AdjustRenderer();
        secondToneFilter = new AdjustRenderer();
        maskCache = new TexturePass();
        lutFilter = new RegionMaskFilter();
        lutFilter.prepare();
        threeRegionMergeFilter = new InputTextureFilter(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/tune/threeRegionMerge.glsl"));
        threeRegionMergeFilter.prepare();

        maskBlender = new ImageFilterProgram(1);
    }

    public final void release() {
        if (maskCache != null) {
            maskCache.release();
        }
        if (firstToneFilter != null) {
            firstToneFilter.release();
        }
        if (secondToneFilter != null) {
            secondToneFilter.release();
        }
        if (lutFilter != null) {
            lutFilter.release();
        }
        if (threeRegionMergeFilter != null) {
            threeRegionMergeFilter.release();
        }
        if (maskBlender != null) {
            maskBlender.release();
        }
        renderer.release();
    }

    public final void updateParams(AdjustRenderArgs args, ValvoVelModel model) {
        // A null args resets the stored arguments to a default AdjustRenderArgs instead of keeping
        // the previous ones.
        if (args == null) {
            this.adjustArgs.copyValueFrom(new AdjustRenderArgs());
        } else {
            this.adjustArgs.copyValueFrom(args);
        }

        this.valvoVelModel.copyValue(model);
    }

    public final void process(Framebuffer framebuffer, Texture2D inputTexture, HashMap maskTextures) {
        GlUtil.log("aaa");
        // The texture from applyTune belongs to this method and is released in the finally block
        // even if drawing fails.
        GlTexture textureResult = applyTune(inputTexture, maskTextures);
        GlUtil.log("bbb");
        try {
            drawInput(framebuffer, textureResult.textureId, framebuffer.getWidth(), framebuffer.getHeight());
        } finally {
            GlContext.currentManager().releaseTexture(textureResult);
        }

    }

    public final GlTexture applyTune(Texture inputTexture, HashMap<String, GlTexture> maskTextures) {
        FramebufferManager manager = GlContext.currentManager();
        // Clears the manager's used ids before this call takes its own textures.
        manager.clearUsedIds();
        TextureCache.CachedTexture cacheTexture = manager.obtainTexture(inputTexture.getWidth(), inputTexture.getHeight());
        GlUtil.log("zzz");
        manager.attachTexture(cacheTexture);
        // The input is drawn into the cached texture, so every later step reads a texture from the
        // manager instead of the caller's input.
        this.maskCache.draw(inputTexture.id());
        manager.bindFramebuffer();
        GlUtil.log("xxx");

        GlTexture adjustResult;
        try {
            AdjustRenderer firstToneFilter = this.firstToneFilter;
            // The stored arguments are assigned by reference, so the latest updateParams call
            // decides what this pass applies.
            firstToneFilter.adjustArgs = this.adjustArgs;
            GlUtil.log("lll");
            adjustResult = firstToneFilter.applyAdjustments(cacheTexture);
            GlUtil.log("kkk");

            // Each non-default mask region gets its own adjustment, blended in through its mask texture
            if (!maskTextures.isEmpty() && !this.valvoVelModel.isDefaultAdjustValue() && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                ArrayList<ValvoVelInfo> maskInfoList = this.valvoVelModel.getValvoVelInfoList();
                AdjustRenderArgs defaultRenderArgs = new AdjustRenderArgs();

                // The list is walked from its last entry to its first, so the first entry is
                // blended last; entries equal to default arguments, or with no mask texture under
                // their id, are skipped.
                for(int index = maskInfoList.size() - 1; index >= 0; --index) {
                    ValvoVelInfo maskInfo = maskInfoList.get(index);
                    if (!maskInfo.getAdjustRenderArgs().equals(defaultRenderArgs)) {
                        GlTexture maskTexture = maskTextures.get(maskInfo.getId());
                        if (maskTexture != null) {
                            // adjustResult is retained before secondToneFilter reads it and
                            // released after maskBlender has used it, tuneResult is released once
                            // merged, and mergeTexture becomes the input for the next region.
                            adjustResult.retain();
                            AdjustRenderer secondToneFilter = this.secondToneFilter;
                            secondToneFilter.adjustArgs = maskInfo.getAdjustRenderArgs();
                            GlTexture tuneResult = secondToneFilter.applyAdjustments(adjustResult);
                            TextureCache.CachedTexture mergeTexture = manager.obtainTexture(tuneResult.width, tuneResult.height);
                            manager.attachTexture(mergeTexture);
                            this.maskBlender.renderMasked(adjustResult, tuneResult, maskTexture);
                            manager.bindFramebuffer();

                            manager.releaseTexture(adjustResult);
                            manager.releaseTexture(tuneResult);
                            GlUtil.log(maskInfo.getId());
                            adjustResult = mergeTexture;
                        }
                    }
                }
            }

        } finally {
            // trimCache runs whether or not an adjustment throws.
            manager.trimCache();
            GlUtil.log("jjj");
        }

        return adjustResult;
    }

    public final void drawInput(Framebuffer framebuffer, int texture, int width, int height) {
        ShaderProgram renderer = this.renderer;
        renderer.use();
        int textureId = texture;
        try {
            // Resets the renderer state, sets the viewport to the whole target and turns blending
            // off so the texture overwrites the target instead of mixing with it.
            renderer.enabled = true;
            renderer.counter = 0;
            renderer.setViewport(0, 0, framebuffer.getWidth(), framebuffer.getHeight());
            GLES20.glDisable(GLES20.GL_BLEND);
            Texture2D input = Texture2D.wrap(textureId, width, height);
            renderer.bindTexture("inputImageTexture", input);
            // The quad spans the texture size with its center at half width and half height, and
            // setRect stretches it over the whole target.
            this.renderer.setQuad(width, height, 0.0F, 0.0F, width, height, 0, (float) width / 2.0F, (float) height / 2.0F);
            this.renderer.setRect(0.0F, 0.0F, framebuffer.getWidth(), framebuffer.getHeight(), 0.0F, 0.0F, 0.0F);
            renderer.render(framebuffer);
        } finally {
            // Unbinds the program even when rendering throws.
            GLES20.glUseProgram(0);
        }

    }
}
