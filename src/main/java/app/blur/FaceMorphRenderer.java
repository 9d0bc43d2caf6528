/*
 * Runs chains of OpenGL ES passes over pooled framebuffer textures to build two face effects.
 * applySydeZa blurs the base image three times and filters and blurs a copy of a mask. It also
 * renders an asset image through morphProgram, then blends the four textures in finalBlendProgram
 * into a texture the caller must release. createSpotTexture runs six shader passes and reads the
 * spot result, an asset mask and the source back as bitmaps. It hands them to FaceMorph.spot2 and
 * caches the uploaded texture id per key. The methods share the framebuffer pool, the coordinates
 * set by setCoordinates and the programs that release frees.
 */
package app.blur;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.ArrayMap;

import com.prilaren.opencv.FaceMorph;

import app.filter5.QuadFilter;
import app.filter5.ShaderFilter;
import app.filter5.SizeFilter;
import app.filter5.SizedFilter;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.ProgramSource;
import app.gl6.TextureCache;
import app.shader.asset.EncryptedAssetLoader;
import app.vision.BitmapUtil;
import egl.GlResources;
import filter.AdjustRenderer;
import filter.BlurGFilter;
import filter.BlurRConeFilter;
import filter.BlurRFilter;
import filter.DualMaskMergeFilter;
import filter.RadixSelectFilterFilter;
import render.framebuffer.GLFrameBuffer;
import spot.JFAFillFilter;
import spot.JFAVoronoiFilter;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public final class FaceMorphRenderer {
    /**
     * The constructor leaves this null, so the caller must assign it before applySydeZa or
     * createSpotTexture renders; both draw with it.
     */
    public QuadFilter morphProgram;
    /**
     * widthRatio and heightRatio scale the image height and width in applySydeZa's blur radius. If
     * either stays at its default of zero, the minimum taken there is zero for non-negative sizes,
     * and so is every blur offset derived from it.
     */
    public float widthRatio;
    public float heightRatio;
    public AdjustRenderer adjustRenderer = null;
    /**
     * Maps createSpotTexture's cacheKey to the GL texture id it uploaded; release deletes these
     * textures and empties the map.
     */
    public final ArrayMap<Integer, Integer> bitmapCache = new ArrayMap<>(4);
    /**
     * applySydeZa and applyDirectionalBlur use this instance, captured at construction, while
     * createSpotTexture asks GlContext.currentManager() again at each step.
     */
    public final FramebufferManager frameBufferPool = GlContext.currentManager();
    public final QuadRenderer textureCopyPass = new QuadRenderer();
    public final DualMaskMergeFilter offsetBlurPass = new DualMaskMergeFilter(1);
    public final BlurOffsetFilter blurStage = new BlurOffsetFilter();
    public final SizeFilter warpProgram = new SizeFilter();
    public final SizedFilter finalBlendProgram;

    public FaceMorphRenderer() {
        // An inline vertex shader, which transforms positions by vertexMatrix and texture
        // coordinates by textureMatrix, is paired with a fragment shader loaded from a resource.
        SizedFilter blendFilter = new SizedFilter("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlResources.loadShaderResource(2131820812));
        blendFilter.widthLoc = -1;
        blendFilter.heightLoc = -1;
        // Despite the field names, widthLoc holds the location of "u_Size" and heightLoc holds
        // "intensity". applySydeZa fills them with the image size and faceWidthRatio.
        blendFilter.widthLoc = GLES20.glGetUniformLocation(blendFilter.programHandle, "u_Size");
        blendFilter.heightLoc = GLES20.glGetUniformLocation(blendFilter.programHandle, "intensity");
        this.finalBlendProgram = blendFilter;
    }

    /**
     * Separable blur through blurStage: vertical into one pooled texture, then horizontal into a
     * second. Each step is intensity divided by the size in pixels, giving a texture-space offset.
     * For intensity 5 on a 1080 by 1920 image it is 5/1920 ≈ 0.0026 vertically and 5/1080 ≈ 0.0046
     * horizontally. The caller owns the returned texture and must release it.
     */
    public final TextureCache.CachedTexture applyDirectionalBlur(GlTexture texture, int width, int height, float intensity) {
        // Create temp textures for ping-pong blur
        int blurWidth = (int) (width * 1.0F);
        int blurHeight = (int) (height * 1.0F);
        TextureCache.CachedTexture tempVertical = frameBufferPool.obtainTexture(blurWidth, blurHeight);
        TextureCache.CachedTexture tempHorizontal = frameBufferPool.obtainTexture(blurWidth, blurHeight);

        // Vertical blur pass
        frameBufferPool.attachTexture(tempVertical);
        blurStage.blurWidthOffset = 0.0F;
        blurStage.blurHeightOffset = intensity / blurHeight;
        blurStage.drawTexture(texture);
        frameBufferPool.bindFramebuffer();

        // Horizontal blur pass
        frameBufferPool.attachTexture(tempHorizontal);
        blurStage.blurWidthOffset = intensity / blurWidth;
        blurStage.blurHeightOffset = 0.0F;
        // The horizontal pass reads the vertical result, so tempVertical can go back to the pool
        // only after this draw.
        blurStage.drawTexture(tempVertical);
        frameBufferPool.bindFramebuffer();
        frameBufferPool.releaseTexture(tempVertical);
        return tempHorizontal;
    }

    /**
     * Returns a pooled texture the caller owns. The mask is only copied, filtered and blurred.
     * baseTexture is blurred and also reaches the final blend unblurred, and faceWidthRatio goes
     * straight into the blend's intensity uniform.
     */
    public final TextureCache.CachedTexture applySydeZa(GlTexture baseTexture, int maskTextureId, int imageWidth, int imageHeight, float faceWidthRatio) {
        // Step 1: Copy the mask texture
        FramebufferManager fboPool = frameBufferPool;
        // The mask is copied with identity coordinates into an image-sized texture, which
        // warpProgram reads and then frees.
        GlTexture warpedTexture = fboPool.obtainTexture(imageWidth, imageHeight);
        fboPool.attachTexture(warpedTexture);
        float[] textureCoords = GlResources.identityCoords;
        textureCopyPass.draw(maskTextureId, null, textureCoords);
        fboPool.bindFramebuffer();

        // Calculate blur radius
        float faceDiameter = imageHeight * widthRatio;
        float faceDiameter2 = imageWidth * heightRatio;
        float diameter = Math.min(faceDiameter, faceDiameter2);
        float scaleFactor = 2.76F;
        float blurRadius = diameter / 2980.0F * scaleFactor;
        float blurIntensity = blurRadius * 5.0F;

        // Step 2: Blur the base texture three times
        TextureCache.CachedTexture blurredTexture = applyDirectionalBlur(baseTexture, imageWidth, imageHeight, blurIntensity);
        TextureCache.CachedTexture temp1 = applyDirectionalBlur(blurredTexture, imageWidth, imageHeight, blurIntensity);
        fboPool.releaseTexture(blurredTexture);
        TextureCache.CachedTexture blurredTexture2 = applyDirectionalBlur(temp1, imageWidth, imageHeight, blurIntensity);
        fboPool.releaseTexture(temp1);

        GlTexture widthWarpedTexture = fboPool.obtainTexture(imageWidth, imageHeight);
        fboPool.attachTexture(widthWarpedTexture);
        // warpProgram samples the mask copy with steps of five texels per axis, for example 5/1080
        // horizontally on a 1080-wide image.
        SizeFilter widthWarper = this.warpProgram;
        GLES20.glUseProgram(widthWarper.programHandle);
        widthWarper.bindTexture(warpedTexture.textureId, 0, "inputImageTexture");
        GLES20.glUniform2f(widthWarper.sizeLocation, imageWidth, imageHeight);
        GLES20.glUniform1f(widthWarper.texelWidthLocation, 5.0F / imageWidth);
        GLES20.glUniform1f(widthWarper.texelHeightLocation, 5.0F / imageHeight);
        widthWarper.draw();
        fboPool.bindFramebuffer();
        fboPool.releaseTexture(warpedTexture);

        // Step 3: Two-pass offset blur of the filtered mask
        float scaledBlur = blurRadius * 1.3F;
        float verticalWarpIntensity = scaledBlur * 2.0F;
        int smallWidth = (int) (1.0F * imageWidth);
        int smallHeight = (int) (1.0F * imageHeight);
        GlTexture verticalWarpedTexture = fboPool.obtainTexture(smallWidth, smallHeight);
        GlTexture heightWarpedTexture = fboPool.obtainTexture(smallWidth, smallHeight);
        fboPool.attachTexture(verticalWarpedTexture);
        this.offsetBlurPass.apply(0.0F, verticalWarpIntensity / smallHeight, widthWarpedTexture.textureId);
        fboPool.bindFramebuffer();
        fboPool.attachTexture(heightWarpedTexture);
        this.offsetBlurPass.apply(verticalWarpIntensity / smallWidth, 0.0F, verticalWarpedTexture.textureId);
        fboPool.bindFramebuffer();
        fboPool.releaseTexture(verticalWarpedTexture);
        fboPool.releaseTexture(widthWarpedTexture);

        // Step 4: Draw the asset texture, then blend all layers
        Bitmap warpMapBitmap = EncryptedAssetLoader.loadImageAsset("bdd176d7c7c64d740759eecb5018bef0");
        GlTexture warpMapTexture = new GlTexture(warpMapBitmap);
        BitmapUtil.recycle(warpMapBitmap);

        GlTexture warpOffsetTexture = fboPool.obtainTexture(imageWidth, imageHeight);
        fboPool.attachTexture(warpOffsetTexture);
        this.morphProgram.drawDefault(warpMapTexture.textureId, GlResources.flipCoords);
        fboPool.bindFramebuffer();
        warpMapTexture.release();

        // The blend reads four textures on units 0 to 3: the unblurred base, the triple-blurred
        // base, the blurred mask and the drawn asset. It also takes the image size and
        // faceWidthRatio.
        TextureCache.CachedTexture result = fboPool.obtainTexture(imageWidth, imageHeight);
        fboPool.attachTexture(result);
        GLES20.glUseProgram(this.finalBlendProgram.programHandle);
        this.finalBlendProgram.bindTexture(baseTexture.textureId, 0, "inputImageTexture");
        this.finalBlendProgram.bindTexture(blurredTexture2.textureId, 1, "inputImageTexture2");
        this.finalBlendProgram.bindTexture(heightWarpedTexture.textureId, 2, "inputImageTexture3");
        this.finalBlendProgram.bindTexture(warpOffsetTexture.textureId, 3, "inputImageTexture4");
        GLES20.glUniform2f(this.finalBlendProgram.widthLoc, imageWidth, imageHeight);
        GLES20.glUniform1f(this.finalBlendProgram.heightLoc, faceWidthRatio);
        this.finalBlendProgram.draw();

        fboPool.bindFramebuffer();
        fboPool.releaseTexture(blurredTexture2);
        fboPool.releaseTexture(heightWarpedTexture);
        warpOffsetTexture.release();
        return result;
    }

    /**
     * A hit on cacheKey returns at once without looking at the other arguments, so a changed input
     * texture, size or coordinates needs a new key. A null result from spot2 returns 0 and caches
     * nothing, so the next call with that key runs the whole chain again.
     */
    public final int createSpotTexture(int cacheKey, int glTexture, int width, int height, float widthScale, float heightScale, float[] mTextureCoords, float[] mVertexCoords) {
        Integer key = cacheKey;
        ArrayMap<Integer, Integer> cache = this.bitmapCache;
        Integer cached = cache.get(key);
        if (cached != null) {
            return cached;
        }

        JFAFillFilter pass1 = new JFAFillFilter(2131820545, 2131820544);
        JFAVoronoiFilter pass2 = new JFAVoronoiFilter(2131820545, 2131820544);
        ShaderFilter pass3 = new RadixSelectFilterFilter(2);
        ShaderFilter pass4 = new BlurGFilter(2);
        ShaderFilter pass5 = new BlurRConeFilter(2);
        ShaderFilter pass6 = new BlurRFilter(1);
        pass1.updateCoordinates(mTextureCoords, mVertexCoords);
        pass2.updateCoordinates(mTextureCoords, mVertexCoords);
        pass3.updateCoordinates(mTextureCoords, mVertexCoords);
        pass4.updateCoordinates(mTextureCoords, mVertexCoords);
        pass5.updateCoordinates(mTextureCoords, mVertexCoords);
        pass6.updateCoordinates(mTextureCoords, mVertexCoords);
        float heightF = height;
        float widthF = width;
        // The step is the shorter scaled side over 1080, never below 1. With scales of 1, 1080 by
        // 1920 gives 1 and a weight of 2.5, and 2160 by 3840 gives 2 and a weight of 5. A 720 by
        // 1280 image gives 0.67, which is raised to 1.
        float step = Math.max(1.0F, Math.min(heightF * widthScale, widthF * heightScale) / 1080.0F);
        pass2.weight = pass1.weight = step * 2.5F;

        // The JFA fill pass steps vertically over the input; the Voronoi pass then steps
        // horizontally over that result, both by weight pixels converted to texture space.
        GlTexture rgbBlurX = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(rgbBlurX);
        GLES20.glUseProgram(pass1.programHandle);
        pass1.bindTexture(glTexture, 0, "inputImageTexture");
        pass1.setUniform("texelWidthOffset", "1f", 0.0F);
        pass1.setUniform("texelHeightOffset", "1f", pass1.weight / heightF);
        pass1.setUniform("u_Size", "2f", new float[]{widthF, heightF});
        pass1.draw();
        GlContext.currentManager().bindFramebuffer();

        GlTexture rgbBlurY = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(rgbBlurY);
        GLES20.glUseProgram(pass2.programHandle);
        pass2.bindTexture(rgbBlurX.textureId, 0, "inputImageTexture");
        pass2.setUniform("texelWidthOffset", "1f", pass2.weight / widthF);
        pass2.setUniform("texelHeightOffset", "1f", 0.0F);
        pass2.setUniform("u_Size", "2f", new float[]{widthF, heightF});
        pass2.draw();
        GlContext.currentManager().bindFramebuffer();
        GlContext.currentManager().releaseTexture(rgbBlurX);

        // Passes three to five each read the original texture together with rgbBlurY into separate
        // outputs, and pass six combines those outputs into spotResult.
        GlTexture radixResult = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(radixResult);
        GLES20.glUseProgram(pass3.programHandle);
        pass3.bindTexture(glTexture, 0, "inputImageTexture");
        pass3.bindTexture(rgbBlurY.textureId, 1, "inputImageTexture2");
        pass3.setUniform("u_Size", "2f", new float[]{widthF, heightF});
        pass3.draw();
        GlContext.currentManager().bindFramebuffer();

        GlTexture blurGResult = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(blurGResult);
        GLES20.glUseProgram(pass4.programHandle);
        pass4.bindTexture(glTexture, 0, "inputImageTexture");
        pass4.bindTexture(rgbBlurY.textureId, 1, "inputImageTexture2");
        pass4.setUniform("u_Size", "2f", new float[]{widthF, heightF});
        pass4.draw();
        GlContext.currentManager().bindFramebuffer();

        GlTexture blurRConeResult = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(blurRConeResult);
        GLES20.glUseProgram(pass5.programHandle);
        pass5.bindTexture(glTexture, 0, "inputImageTexture");
        pass5.bindTexture(rgbBlurY.textureId, 1, "inputImageTexture2");
        pass5.setUniform("u_Size", "2f", new float[]{widthF, heightF});
        pass5.draw();
        GlContext.currentManager().bindFramebuffer();

        GlTexture spotResult = GlContext.currentManager().obtainTexture(width, height);
        GlContext.currentManager().attachTexture(spotResult);
        GLES20.glUseProgram(pass6.programHandle);
        pass6.bindTexture(radixResult.textureId, 0, "inputImageTexture");
        pass6.bindTexture(blurGResult.textureId, 1, "inputImageTexture2");
        pass6.bindTexture(blurRConeResult.textureId, 2, "inputImageTexture3");
        pass6.setUniform("u_Size", "2f", new float[]{widthF, heightF});
        pass6.draw();
        GlContext.currentManager().bindFramebuffer();

        // rgbBlurY must outlive passes three to five; after them every intermediate but spotResult
        // goes back to the pool.
        GlContext.currentManager().releaseTexture(rgbBlurY);
        GlContext.currentManager().releaseTexture(radixResult);
        GlContext.currentManager().releaseTexture(blurGResult);
        GlContext.currentManager().releaseTexture(blurRConeResult);

        // Read back the spot mask, the asset mask and the source image as bitmaps
        GLFrameBuffer mFBuffer = new GLFrameBuffer(1);
        mFBuffer.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        float[] flipCoords = GlResources.flipCoords;
        // The spot result and the source are drawn with flipped coordinates, while the asset mask
        // uses the default ones.
        this.textureCopyPass.draw(spotResult.textureId, flipCoords, null);
        Bitmap spotBitmap = GlResources.readPixels(width, height);
        GlContext.currentManager().releaseTexture(spotResult);
        mFBuffer.unbindFrameTexture();

        pass1.release();
        pass2.release();
        pass3.release();
        pass4.release();
        pass5.release();
        pass6.release();
        Bitmap assetBitmap = EncryptedAssetLoader.loadImageAsset("f05aaeb6d2cca834d5ad6ee153a89135");
        GlTexture assetTexture = new GlTexture(assetBitmap);
        BitmapUtil.recycle(assetBitmap);

        mFBuffer.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        this.morphProgram.drawDefault(assetTexture.textureId, GlResources.defaultCoords);
        Bitmap maskBitmap = GlResources.readPixels(width, height);
        mFBuffer.unbindFrameTexture();
        assetTexture.release();

        mFBuffer.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        this.textureCopyPass.draw(glTexture, flipCoords, null);
        Bitmap sourceBitmap = GlResources.readPixels(width, height);
        mFBuffer.unbindFrameTexture();
        mFBuffer.releaseFrameBuffer();

        // The three input bitmaps are recycled whether or not spot2 returns a result, and only the
        // uploaded texture id is cached.
        Bitmap morphed = FaceMorph.spot2(sourceBitmap, spotBitmap, maskBitmap);
        BitmapUtil.recycle(sourceBitmap);
        BitmapUtil.recycle(spotBitmap);
        BitmapUtil.recycle(maskBitmap);
        if (morphed == null) {
            return 0;
        }
        int result = GlResources.loadTexture(morphed);
        Integer cachedResult = result;
        BitmapUtil.recycle(morphed);
        cache.put(cacheKey, cachedResult);
        return result;
    }

    /**
     * Frees the GL objects the renderer holds, including all cached spot textures, so the GL
     * context they belong to must be current.
     */
    public final void release() {
        this.textureCopyPass.release();
        this.offsetBlurPass.release();
        GlRenderPass renderPass = this.blurStage;
        ProgramSource program = renderPass.glProgram;
        // refCount holds the program handle that GlRenderPass.drawTexture created. Zeroing it and
        // clearing dirty and initialized send the next drawTexture back through program creation.
        GLES20.glDeleteProgram(program.refCount);
        program.refCount = 0;
        program.dirty = false;
        renderPass.initialized = false;
        this.warpProgram.release();
        this.finalBlendProgram.release();

        ArrayMap<Integer, Integer> cache = this.bitmapCache;
        for (Integer textureId : cache.values()) {
            GlResources.deleteTexture(textureId);
        }

        cache.clear();
    }

    /**
     * blurStage's buffers are created on first use and later refilled in place, with position
     * reset to 0 so GL reads from the start. A refill longer than the first array would overflow
     * the existing buffer. The first array fills blurVertices and the second blurTexCoordinates.
     */
    public final void setCoordinates(float[] mTextureCoords, float[] mVertexCoords) {
        this.offsetBlurPass.updateCoordinates(mTextureCoords, mVertexCoords);
        BlurOffsetFilter blurFilter = this.blurStage;
        FloatBuffer positionBuffer = blurFilter.blurVertices;
        if (positionBuffer == null) {
            blurFilter.blurVertices = GlResources.createFloatBuffer(mTextureCoords);
        } else {
            ((Buffer) positionBuffer).clear();
            ((Buffer) blurFilter.blurVertices.put(mTextureCoords)).position(0);
        }

        FloatBuffer texCoordBuffer = blurFilter.blurTexCoordinates;
        if (texCoordBuffer == null) {
            blurFilter.blurTexCoordinates = GlResources.createFloatBuffer(mVertexCoords);
        } else {
            ((Buffer) texCoordBuffer).clear();
            ((Buffer) blurFilter.blurTexCoordinates.put(mVertexCoords)).position(0);
        }

        this.warpProgram.updateCoordinates(mTextureCoords, mVertexCoords);
        this.finalBlendProgram.updateCoordinates(mTextureCoords, mVertexCoords);
    }
}
