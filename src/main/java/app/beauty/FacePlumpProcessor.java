/*
 * Applies a face-plumping shading effect to one tracked face in a GL texture. uploadImage turns a
 * single-channel buffer into a pooled mask texture and creates the shared helpers. applyPlump then
 * reads that face's box and 106 points from the tracking array and builds and caches four
 * asset-derived shading textures per face, plus one blurred mask shared by all faces. It measures
 * the face's lightness once and runs up to three shader stages, each drawing into a new pooled
 * texture and releasing the one before. Until uploadImage has set inputTexture, applyPlump returns
 * its input untouched; release frees the cached textures, shader objects and pooled textures, and
 * the next uploadImage rebuilds them.
 */
package app.beauty;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import gl.util.GlUtil;

import app.blur.QuadRenderer;
import app.bitmap.BitmapUtil;
import app.color.ColorAnalyzer;
import app.color.ColorAnalyzer.ColorStats;
import app.filter5.GaussianBlur;
import app.filter5.QuadFilter;
import app.filter5.ShaderFilter;
import app.filter6.FaceSolver;
import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache.CachedTexture;
import app.vision.CoordUtil;
import geometry.PointMath;
import render.framebuffer.GLFrameBuffer;
import tracking2.BufferWindow;

import com.prilaren.beautycam.gl.renderdata.FacePlumpInfo;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.LinkedList;

public final class FacePlumpProcessor {

    /**
     * Per-effect intensities read on each call; applyPlump does nothing unless isAdjusted() is
     * true, and each stage runs only when one of its own intensities is above zero.
     */
    public final FacePlumpInfo plumpInfo = new FacePlumpInfo();
    /**
     * Pooled mask texture drawn by uploadImage from the single-channel buffer; it is also the
     * switch checked first in applyPlump, and it is cleared by release and by every upload.
     */
    public CachedTexture inputTexture;

    /**
     * When set, it is used instead of the incoming texture as the image sampled for the face
     * lightness and for computeMaskedStats; the shading stages still draw over the incoming
     * texture.
     */
    public GlTexture outputTexture;

    /**
     * Holds the per-face ColorStats cache, the blurred mask, the filters and the readback
     * framebuffer; created lazily by uploadImage and set to null by release.
     */
    public ColorAnalyzer plumpState;

    /**
     * Receives the solved face mask on every applyPlump call and also copies each shading asset
     * into its pooled texture.
     */
    public QuadFilter warpPass;
    /**
     * Draws the uploaded single-channel buffer into inputTexture.
     */
    public QuadRenderer meshBuffer;
    /**
     * Supplies every intermediate and output texture; release deletes the textures left in its
     * free list.
     */
    public FramebufferManager fboPool;

    /**
     * Forwards its arguments unchanged to applyPlump.
     */
    public final GlTexture chainRender(int frameWidth, int frameHeight, int faceIndex, GlTexture sourceTexture, float[] faceData) {
        return applyPlump(frameWidth, frameHeight, faceIndex, sourceTexture, faceData);
    }

    /**
     * Returns sourceTexture itself when the effect is off, no mask has been uploaded, the array
     * reports no face or faceIndex is out of range. Otherwise it returns a new pooled texture with
     * the shaded face, or sourceTexture again when no stage drew.
     */
    public final GlTexture applyPlump(final int frameWidth, final int frameHeight, final int faceIndex, GlTexture sourceTexture, final float[] faceData) {
        if (inputTexture == null) return sourceTexture;
        if (!plumpInfo.isAdjusted()) return sourceTexture;
        // A leading value of zero is taken as no face to process.
        if (faceData == null || faceData.length == 0 || faceData[0] == 0) return sourceTexture;

        // after a leading value, each face takes 216 floats: 4 bounding-box values, then 106 points
        final int curFaceIndex = faceIndex * 216;

        final float[] bounds = new float[4];
        float[] face106 = new float[106 * 2];

        // Needs the leading value plus 216 floats for this face: for faceIndex 1 the offset is
        // 216, so the length must reach 433, with the box read from 217..220 and the points from
        // 221..432.
        if (faceIndex >= 0 && curFaceIndex + 217 <= faceData.length) {
            System.arraycopy(faceData, curFaceIndex + 1, bounds, 0, 4);
            System.arraycopy(faceData, curFaceIndex + 5, face106, 0, face106.length);
            // Both arrays are normalized before solving, and bounds is later stored as cropBounds,
            // so the lightness crop below works in these normalized coordinates.
            CoordUtil.normalize(face106);
            CoordUtil.normalize(bounds);
            // The solved mask is pushed into warpPass before that filter copies the shading assets
            // below.
            FaceSolver.FaceMask faceMask = FaceSolver.solve(frameWidth, frameHeight, face106, bounds);

            // Retained because the first stage that draws releases currentTexture, which starts as
            // sourceTexture; the release just before the return balances this retain.
            sourceTexture.retain();
            warpPass.setData(faceMask);

            // The analyzer's fields are rewired on each call so the helper methods below see this
            // frame's pool, mask, filter, box and face index.
            plumpState.framebufferManager = fboPool;
            plumpState.firstCacheEntry = inputTexture;
            plumpState.quadFilter = warpPass;
            plumpState.cropBounds = bounds;
            GlTexture warpedTexture = outputTexture != null ? outputTexture : sourceTexture;
            plumpState.frameIndex = faceIndex;
            // The cache is keyed by face index, so each face builds its four shading textures only
            // once and reuses them until release().
            // ColorStats keeps the face shade in auxiliaryImage, the forehead/eye pouch/nasolabial mask in
            // primaryImage, the nose/corner/chin mask in secondaryImage and the highlight in baseFrame;
            // computeMaskedStats measures the primary and secondary masks' regions.
            ColorStats currentStats = plumpState.cache.computeIfAbsent(faceIndex, k -> new ColorStats());
            // Each asset is turned into a texture the same way. It is decoded, uploaded as a
            // temporary GlTexture and copied through the quad filter into a pooled texture sized
            // by computeScaledSize from the asset's longer side and the frame size. Then the
            // temporary texture is freed and the bitmap recycled. A null slot is rebuilt, so
            // clearing it in release() forces a reload.
            if (currentStats.auxiliaryImage == null) {
                final Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/faceplump_face.png");
                final GlTexture texture = new GlTexture(bitmap);

                int maxSize = Math.max(texture.width, texture.height);
                final int[] outSize = ColorAnalyzer.computeScaledSize(maxSize, frameWidth, frameHeight);

                final CachedTexture output = plumpState.framebufferManager.obtainTexture(outSize[0], outSize[1]);
                plumpState.framebufferManager.attachTexture(output);
                plumpState.quadFilter.drawDefault(texture.textureId, GlUtil.IDENTITY_MATRIX);
                plumpState.framebufferManager.bindFramebuffer();
                texture.release();
                currentStats.auxiliaryImage = output;

                BitmapUtil.recycleIfAlive(bitmap);
            }
            // Same steps for the forehead, eye pouch and nasolabial mask, which the first shading
            // stage uses.
            if (currentStats.primaryImage == null) {
                final Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/faceplump_fen.png");
                final GlTexture texture = new GlTexture(bitmap);

                int maxSize = Math.max(texture.width, texture.height);
                final int[] outSize = ColorAnalyzer.computeScaledSize(maxSize, frameWidth, frameHeight);

                final CachedTexture output = plumpState.framebufferManager.obtainTexture(outSize[0], outSize[1]);
                plumpState.framebufferManager.attachTexture(output);
                plumpState.quadFilter.drawDefault(texture.textureId, GlUtil.IDENTITY_MATRIX);
                plumpState.framebufferManager.bindFramebuffer();
                texture.release();
                currentStats.primaryImage = output;

                BitmapUtil.recycleIfAlive(bitmap);
            }

            // Same steps for the nose, mouth corner and chin mask, which the second shading stage
            // uses.
            if (currentStats.secondaryImage == null) {
                final Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/faceplump_nmc.png");
                final GlTexture texture = new GlTexture(bitmap);

                int maxSize = Math.max(texture.width, texture.height);
                final int[] outSize = ColorAnalyzer.computeScaledSize(maxSize, frameWidth, frameHeight);

                final CachedTexture output = plumpState.framebufferManager.obtainTexture(outSize[0], outSize[1]);
                plumpState.framebufferManager.attachTexture(output);
                plumpState.quadFilter.drawDefault(texture.textureId, GlUtil.IDENTITY_MATRIX);
                plumpState.framebufferManager.bindFramebuffer();
                texture.release();
                currentStats.secondaryImage = output;

                BitmapUtil.recycleIfAlive(bitmap);
            }

            // Same steps for the highlight, which all three shading stages sample.
            if (currentStats.baseFrame == null) {
                final Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/faceplump_highlight.png");
                final GlTexture texture = new GlTexture(bitmap);

                int maxSize = Math.max(texture.width, texture.height);
                final int[] outSize = ColorAnalyzer.computeScaledSize(maxSize, frameWidth, frameHeight);

                final CachedTexture output = plumpState.framebufferManager.obtainTexture(outSize[0], outSize[1]);
                plumpState.framebufferManager.attachTexture(output);
                plumpState.quadFilter.drawDefault(texture.textureId, GlUtil.IDENTITY_MATRIX);
                plumpState.framebufferManager.bindFramebuffer();
                texture.release();
                currentStats.baseFrame = output;

                BitmapUtil.recycleIfAlive(bitmap);
            }

            // The blurred copy of the mask is built once per uploaded mask and shared by all faces.
            // The temporary texture is only needed while the two blur steps run.
            if (plumpState.secondCacheEntry == null) {
                final GlTexture inputImage = plumpState.firstCacheEntry;
                final int imageWidth = inputImage.width;
                final int imageHeight = inputImage.height;

                final FramebufferManager fboPool = plumpState.framebufferManager;
                // Holds the result of the first blur step; it is released right after render
                // because only the target texture is kept.
                final GlTexture epidermisTexture1 = fboPool.obtainTexture(imageWidth, imageHeight);

                final CachedTexture epidermisTexture = plumpState.framebufferManager.obtainTexture(imageWidth, imageHeight);

                final CachedTexture inputTexture = plumpState.firstCacheEntry;
                final GaussianBlur textureBinder = plumpState.gaussianBlur;
                textureBinder.sourceTexture = inputTexture;
                textureBinder.tempTexture = epidermisTexture1;
                textureBinder.targetTexture = epidermisTexture;
                // The texel size is one pixel in texture units, so a mask 720 pixels wide gives
                // 1/720, about 0.00139.
                textureBinder.radius = 2;
                textureBinder.sigma = 1.0f;
                textureBinder.texelWidth = 1.0f / imageWidth;
                textureBinder.texelHeight = 1.0f / imageHeight;
                textureBinder.render();

                epidermisTexture1.release();

                plumpState.secondCacheEntry = epidermisTexture;
            }

            // The chain starts from the incoming texture; each stage below replaces currentTexture
            // and releases the one it replaced.
            GlTexture currentTexture = sourceTexture;

            // 得到遮罩纹理
            final CachedTexture faceTexture = plumpState.firstCacheEntry;
            // lightness of this face not computed yet
            if (currentStats.auxiliaryImage != null && !(currentStats.primaryMargin >= 0f)) {
                // This block is reached only while primaryMargin is negative or NaN. Box
                // coordinates are in -1..1. The box is widened by 24% on each side, and its
                // vertical range runs from 0.52 of the height below the top edge to 0.14 of the
                // height above the bottom edge. Each result is clamped to ±1, then mapped to 0..1
                // by (x + 1) / 2.
                final float[] boundingBox = plumpState.cropBounds;
                final float boundingLeft = boundingBox[0];
                final float boundingTop = boundingBox[1];
                final float boundingRight = boundingBox[2];
                final float boundingBottom = boundingBox[3];
                final float boundingWidth = Math.abs(boundingRight - boundingLeft);

                final float bottomRectangle = Math.abs(boundingBox[3] - boundingBox[1]);

                final float focalBottom = Math.min(1f, 0.52f * bottomRectangle + boundingTop);
                final float normalMapBottom = Math.max(-1f, boundingBottom - bottomRectangle * 0.14f);

                final float focalLeft = Math.max(-1f, boundingLeft - boundingWidth * 0.24f);

                final float focalRight = Math.min(1f, boundingRight + boundingWidth * 0.24f);

                // Example: box (-0.5, -0.4, 0.5, 0.6) gives width and height 1, focalBottom 0.12,
                // normalMapBottom 0.46 and sides at ±0.74, so the crop runs from 0.13 to 0.87
                // across and from 0.56 to 0.73 down, a region 0.74 by 0.17.
                final float newLeft = (focalLeft + 1) / 2;
                final float newTop = (normalMapBottom + 1) / 2;
                final float newRight = (focalRight + 1) / 2;
                final float newBottom = (focalBottom + 1) / 2;

                final float newWidth = newRight - newLeft;
                final float newHeight = Math.abs(newTop - newBottom);

                final float[] texCoordinates = {
                        newLeft, newTop,
                        newRight, newTop,
                        newLeft, newBottom,
                        newRight, newBottom
                };
                // replace the quad's texture coordinates with the face region
                final QuadRenderer quadDrawer = plumpState.quadDrawer;
                // The new coordinates are installed only when the existing array holds at most
                // eight floats; the buffer is rewound before and after the put so the next draw
                // reads from its start.
                if (8 >= quadDrawer.texCoords.length) {
                    quadDrawer.texCoords = texCoordinates;
                    System.arraycopy(texCoordinates, 0, texCoordinates, 0, 8);
                    FloatBuffer texCoordBuffer = quadDrawer.texCoordBuffer;
                    texCoordBuffer.position(0);
                    texCoordBuffer.put(texCoordinates);
                    texCoordBuffer.position(0);
                }
                int minSize, biasX, biasY;
                // The readback size follows the crop's share of the measured image; when the
                // smaller side exceeds 600, both sides are rescaled through computeScaledSize with
                // 600 as its first argument.
                biasX = (int) (warpedTexture.width * newWidth);
                biasY = (int) (warpedTexture.height * newHeight);
                minSize = Math.min(biasX, biasY);
                if (minSize > 600) {
                    int[] pair = ColorAnalyzer.computeScaledSize(600, biasX, biasY);
                    biasX = pair[0];
                    biasY = pair[1];
                }

                // One offscreen surface is resized and reused for three readbacks: the image crop,
                // the face-shade crop and the mask crop.
                final GLFrameBuffer buffer = plumpState.surface;

                // focalTexture
                buffer.setSize(biasX, biasY);
                GLES20.glViewport(0, 0, biasX, biasY);
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                plumpState.quadDrawer.draw(warpedTexture.textureId, null, null);
                // The loop below reads these bytes as four per pixel, with alpha at offset 3.
                ByteBuffer localBuffer = GlUtil.readPixels(0, 0, biasX, biasY);
                buffer.unbindFrameTexture();
                byte[] focalImg = new byte[localBuffer.capacity()];
                localBuffer.get(focalImg);
                localBuffer.clear();

                // normalTexture
                buffer.setSize(biasX, biasY);
                GLES20.glViewport(0, 0, biasX, biasY);
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                plumpState.quadDrawer.draw(currentStats.auxiliaryImage.textureId, null, null);
                localBuffer = GlUtil.readPixels(0, 0, biasX, biasY);
                buffer.unbindFrameTexture();
                byte[] normalImg = new byte[localBuffer.capacity()];
                localBuffer.get(normalImg);
                localBuffer.clear();

                // The image and face-shade readbacks share this size, so one index addresses both
                // arrays.
                final int focalWidth = biasX;
                final int focalHeight = biasY;

                // maskTexture
                biasX = (int) (faceTexture.width * newWidth);
                biasY = (int) (faceTexture.height * newHeight);
                minSize = Math.min(biasX, biasY);
                final int MAX_SAMPLE_SIZE = 320;
                if (minSize > MAX_SAMPLE_SIZE) {
                    int[] pair = ColorAnalyzer.computeScaledSize(MAX_SAMPLE_SIZE, biasX, biasY);
                    biasX = pair[0];
                    biasY = pair[1];
                }

                buffer.setSize(biasX, biasY);
                GLES20.glViewport(0, 0, biasX, biasY);
                GLES20.glClearColor(0f, 0f, 0f, 0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                plumpState.quadDrawer.draw(faceTexture.textureId, null, null);
                localBuffer = GlUtil.readPixels(0, 0, biasX, biasY);
                buffer.unbindFrameTexture();
                byte[] maskImg = new byte[localBuffer.capacity()];
                localBuffer.get(maskImg);
                localBuffer.clear();

                // Ratios that map a mask pixel to an image pixel: a 600x400 image crop with a
                // 300x200 mask crop gives 2, so mask pixel (x 10, y 20) reads image pixel (x 20, y
                // 40).
                final float heightBias = focalHeight / (float) biasY;
                final float widthBias = focalWidth / (float) biasX;

                int pixelCount = 0;
                // lightness histogram of the face pixels
                final int[] histogram = new int[256];
                final int maskCapacity = maskImg.length;
                for (int height = 0; height < biasY; ++height) {
                    for (int width = 0; width < biasX; ++width) {
                        // (row × width + column) × 4 + 3 is the alpha byte of the mask pixel;
                        // indices past the array are skipped.
                        int maskIndex = height * biasX * 4 + width * 4 + 3;
                        if (maskIndex < maskCapacity) {
                            int maskA = maskImg[maskIndex] & 0xff;
                            // skip pixels outside the mask
                            if (maskA <= 1) continue;

                            int h = (int) (height * heightBias);
                            int w = (int) (width * widthBias);

                            int focalIndex = h * focalWidth * 4 + w * 4;
                            int focalR = focalIndex;
                            int focalG = focalIndex + 1;
                            int focalB = focalIndex + 2;
                            int focalA = focalIndex + 3;
                            if (focalR < focalImg.length && focalG < focalImg.length && focalB < focalImg.length) {
                                if (focalR < normalImg.length && focalG < normalImg.length && focalB < normalImg.length) {
                                    final float fr = (focalImg[focalR] & 0xff) / 255.0f;
                                    final float fg = (focalImg[focalG] & 0xff) / 255.0f;
                                    final float fb = (focalImg[focalB] & 0xff) / 255.0f;
                                    int mask_pixel_a = normalImg[focalA] & 0xff;
                                    // A pixel is counted only when both the mask and the
                                    // face-shade crop have alpha above 1.
                                    if (mask_pixel_a > 1) {
                                        // HSL lightness, the mean of the largest and smallest
                                        // channel; it stays within 0..1, so the bucket lies in
                                        // 0..255. For example red 1, green 0.5, blue 0 gives 0.5
                                        // and bucket 127.
                                        final float value = (Math.max(fr, Math.max(fg, fb)) + Math.min(fr, Math.min(fg, fb))) / 2f;
                                        int percent = (int) (value * 255);
                                        ++histogram[percent];
                                        ++pixelCount;
                                    }
                                } else {
                                    Log.e(ColorAnalyzer.class.getSimpleName(), "calculateValue: mask out of bounds");
                                }
                            } else {
                                Log.e(ColorAnalyzer.class.getSimpleName(), "calculateValue: texture out of bounds");
                            }
                        }
                    }
                }

                // Once this holds a value of zero or more, the measurement block is skipped for
                // this face on later calls.
                currentStats.primaryMargin = ColorAnalyzer.histogramBroadMean(pixelCount, histogram);
            }

            // 计算均值
            plumpState.computeMaskedStats(warpedTexture, plumpState.firstCacheEntry, currentStats, true);
            plumpState.computeMaskedStats(warpedTexture, plumpState.firstCacheEntry, currentStats, false);

            // eyePouch
            // forehead
            // nasolabialFolds
            {
                // Forehead is clamped to 0..0.5 and eye bag to 0..0.9, while the nasolabial value
                // passes through unclamped; the forehead value is also sent at half strength as
                // the first shader factor, so 0.5 gives 0.25.
                float foreheadIntensity = plumpInfo.foreheadIntensity;
                if (foreheadIntensity > 0f || plumpInfo.eyebagIntensity > 0f || plumpInfo.nasolabialIntensity > 0f) {
                    float evaluatedForehead = PointMath.clamp(foreheadIntensity, 0f, 0.5f);
                    float evaluatedEyePouch = PointMath.clamp(plumpInfo.eyebagIntensity, 0f, 0.9f);
                    float evaluatedNasolabial = plumpInfo.nasolabialIntensity;

                    // frameIndex was set to faceIndex above, so this is the same entry as
                    // currentStats.
                    ColorStats colorStats = plumpState.cache.get(plumpState.frameIndex);
                    GlTexture resultTexture;
                    // Draws only when this face's primary mask, the highlight and the blurred mask
                    // exist; otherwise the texture is retained and passed on, so the release below
                    // leaves it usable.
                    if (colorStats != null && colorStats.primaryImage != null && colorStats.baseFrame != null && plumpState.secondCacheEntry != null) {
                        final FramebufferManager fboPool = plumpState.framebufferManager;
                        resultTexture = fboPool.obtainTexture(currentTexture.width, currentTexture.height);
                        plumpState.framebufferManager.attachTexture(resultTexture);

                        final int highPassTexture = plumpState.secondCacheEntry.textureId;

                        plumpState.effectFilter.drawColorAdjust(
                                currentTexture.textureId,
                                colorStats.primaryImage.textureId,
                                colorStats.baseFrame.textureId,
                                highPassTexture,
                                evaluatedForehead * 0.5f, 0, evaluatedForehead, evaluatedEyePouch, evaluatedNasolabial,
                                colorStats.primaryRedLightnessMean, colorStats.primaryGreenLightnessMean, colorStats.primaryBlueLightnessMean, colorStats.primaryRedSaturationMean, colorStats.primaryGreenSaturationMean, colorStats.primaryBlueSaturationMean);

                        plumpState.framebufferManager.bindFramebuffer();
                    } else {
                        currentTexture.retain();
                        resultTexture = currentTexture;
                    }
                    // Releases the stage's input, which on the first stage that runs is
                    // sourceTexture, matched by the retain taken after the face was solved.
                    currentTexture.release();
                    currentTexture = resultTexture;
                }
            }

            // nose
            // mouth corner
            // chin
            {
                float noseIntensity = plumpInfo.noseIntensity;
                if (noseIntensity > 0f || plumpInfo.cornerIntensity > 0f || plumpInfo.chinIntensity > 0f) {
                    // Nose is clamped to 0..0.9 and chin to 0..0.7, with corner unclamped; lowPass
                    // is half the chin value, so a chin of 0.7 gives 0.35.
                    float evaluatedForeheadMid = PointMath.clamp(noseIntensity, 0f, 0.9f);
                    float evaluatedForeheadBottom = PointMath.clamp(plumpInfo.chinIntensity, 0f, 0.7f);
                    float evaluatedCorner = plumpInfo.cornerIntensity;

                    float lowPass = 0.5f * evaluatedForeheadBottom;

                    ColorStats colorStats = plumpState.cache.get(plumpState.frameIndex);
                    GlTexture resultTexture;
                    // Unlike the first stage, this one samples the unblurred mask in
                    // firstCacheEntry and uses the alt lightness and saturation means.
                    if (colorStats != null && colorStats.secondaryImage != null && colorStats.baseFrame != null && plumpState.firstCacheEntry != null) {
                        final FramebufferManager fboPool = plumpState.framebufferManager;
                        resultTexture = fboPool.obtainTexture(currentTexture.width, currentTexture.height);
                        plumpState.framebufferManager.attachTexture(resultTexture);

                        final int photo = plumpState.firstCacheEntry.textureId;

                        plumpState.effectFilter.drawColorAdjust(
                                currentTexture.textureId,
                                colorStats.secondaryImage.textureId,
                                colorStats.baseFrame.textureId,
                                photo,
                                0f, lowPass, evaluatedForeheadMid, evaluatedCorner, evaluatedForeheadBottom,
                                colorStats.altRedLightnessMean, colorStats.altGreenLightnessMean, colorStats.altBlueLightnessMean, colorStats.altRedSaturationMean, colorStats.altGreenSaturationMean, colorStats.altBlueSaturationMean);

                        plumpState.framebufferManager.bindFramebuffer();
                    } else {
                        currentTexture.retain();
                        resultTexture = currentTexture;
                    }
                    currentTexture.release();
                    currentTexture = resultTexture;
                }
            }

            // cheek
            {
                float cheekIntensity = plumpInfo.cheekIntensity;
                if (cheekIntensity > 0) {
                    // Clamped to 0..0.7. The highlight uniform gets half of it, so 0.6 gives 0.3,
                    // the uniform named v gets the lightness measured above, and s gets 0.
                    float evaluatedCheek = PointMath.clamp(cheekIntensity, 0f, 0.7f);
                    ColorStats colorStats = plumpState.cache.get(plumpState.frameIndex);

                    GlTexture resultTexture;
                    if (colorStats != null && colorStats.auxiliaryImage != null && colorStats.baseFrame != null && plumpState.firstCacheEntry != null) {
                        final FramebufferManager fboPool = plumpState.framebufferManager;
                        resultTexture = fboPool.obtainTexture(currentTexture.width, currentTexture.height);
                        plumpState.framebufferManager.attachTexture(resultTexture);

                        final int inputImage2 = colorStats.auxiliaryImage.textureId;
                        final int inputImage3 = colorStats.baseFrame.textureId;
                        final int inputImage4 = plumpState.firstCacheEntry.textureId;
                        final float meanBaseFrame = colorStats.primaryMargin;
                        final float s = 0.5f;
                        final float v = 0.0f;
                        // The highlight is switched on whenever the highlight texture id is above
                        // zero.
                        final boolean applyHightlight = inputImage3 > 0;

                        final ShaderFilter shaderFilter = plumpState.filterProgram;
                        // The four textures go to units 0 to 3, each bound to the sampler name the
                        // shader reads.
                        GLES20.glUseProgram(shaderFilter.programHandle);
                        shaderFilter.bindTexture(currentTexture.textureId, 0, "inputImageTexture");
                        shaderFilter.bindTexture(inputImage2, 1, "inputImageTexture2");
                        shaderFilter.bindTexture(inputImage3, 2, "inputImageTexture3");
                        shaderFilter.bindTexture(inputImage4, 3, "inputImageTexture4");
                        shaderFilter.setUniform("intensity", "1f", evaluatedCheek);
                        shaderFilter.setUniform("hightIntensity", "1f", s * evaluatedCheek);
                        shaderFilter.setUniform("v", "1f", meanBaseFrame);
                        shaderFilter.setUniform("s", "1f", v);
                        shaderFilter.setUniform("applyHightlight", "1i", applyHightlight ? 1 : 0);
                        shaderFilter.draw();

                        plumpState.framebufferManager.bindFramebuffer();
                    } else {
                        currentTexture.retain();
                        resultTexture = currentTexture;
                    }
                    currentTexture.release();
                    currentTexture = resultTexture;
                }
            }

            // Balances the retain taken after the face was solved; the returned texture belongs to
            // the caller.
            sourceTexture.release();
            return currentTexture;
        }
        sourceTexture.retain();
        sourceTexture.release();
        return sourceTexture;
    }

    /**
     * Frees everything applyPlump and uploadImage built. Per-face textures are released before the
     * stats are reset, then the blurred mask, the shader objects and the readback framebuffer.
     * Pooled textures still in the free list are deleted directly with GLES20, so the GL context
     * must be current on the calling thread.
     */
    public final void release() {
        if (inputTexture != null) {
            inputTexture.release();
            inputTexture = null;
        }
        // Only the reference is dropped; outputTexture is not released here.
        outputTexture = null;

        if (plumpState != null) {
            plumpState.cache.forEach((integer, stats) -> {
                if (stats != null) {
                    if (stats.primaryImage != null) {
                        stats.primaryImage.release();
                        stats.primaryImage = null;
                    }
                    if (stats.auxiliaryImage != null) {
                        stats.auxiliaryImage.release();
                        stats.auxiliaryImage = null;
                    }
                    if (stats.secondaryImage != null) {
                        stats.secondaryImage.release();
                        stats.secondaryImage = null;
                    }
                    if (stats.baseFrame != null) {
                        stats.baseFrame.release();
                        stats.baseFrame = null;
                    }
                    stats.reset();
                }
            });
            if (plumpState.secondCacheEntry != null) {
                plumpState.secondCacheEntry.release();
                plumpState.secondCacheEntry = null;
            }
            plumpState.quadDrawer.release();
            plumpState.filterProgram.release();
            plumpState.effectFilter.release();
            plumpState.gaussianBlur.release();
            plumpState.surface.releaseFrameBuffer();
            plumpState = null;
        }

        if (warpPass != null) {
            warpPass.release();
            warpPass = null;
        }

        if (meshBuffer != null) {
            meshBuffer.release();
            meshBuffer = null;
        }

        if (fboPool != null) {
            // Only textures waiting in the free list are deleted; the list is cleared afterwards
            // so none is deleted twice.
            LinkedList<CachedTexture> mTextures = fboPool.textureCache.freeList;
            for (CachedTexture texture : mTextures) {
                GLES20.glDeleteTextures(1, new int[]{texture.textureId}, 0);
            }
            mTextures.clear();
            fboPool = null;
        }
    }

    /**
     * Must run before applyPlump has any effect, because it creates the helpers applyPlump uses
     * and sets inputTexture. Any previous mask and its blurred copy are released, so the blur is
     * rebuilt from the new mask on the next frame; passing null leaves the effect off.
     */
    public final void uploadImage(final BufferWindow compositeImage) {
        if (plumpState == null) {
            plumpState = new ColorAnalyzer();
        }

        if (warpPass == null) {
            warpPass = new QuadFilter();
        }

        if (meshBuffer == null) {
            meshBuffer = new QuadRenderer();
        }

        if (fboPool == null) {
            fboPool = new FramebufferManager();
        }

        if (inputTexture != null) {
            inputTexture.release();
            inputTexture = null;
        }
        if (plumpState.secondCacheEntry != null) {
            plumpState.secondCacheEntry.release();
            plumpState.secondCacheEntry = null;
        }
        if (compositeImage != null) {
            final CachedTexture obtainedTexture;
            GlTexture sourceTexture;
            final int GL_R8 = 33321;
            final int GL_RED = 6403;
            // Uploads the buffer as a single-channel 8-bit texture, with the window's position as
            // width and its limit as height.
            sourceTexture = new GlTexture(GLES20.GL_TEXTURE_2D, 0, GL_R8, compositeImage.position, compositeImage.limit, 0, GL_RED, GLES20.GL_UNSIGNED_BYTE, compositeImage.buffer);
            // The pooled copy is kept instead of the temporary upload, so the upload can be
            // released right after drawing.
            inputTexture = obtainedTexture = fboPool.obtainTexture(sourceTexture.width, sourceTexture.height);

            fboPool.attachTexture(obtainedTexture);
            meshBuffer.draw(sourceTexture.textureId, GlUtil.IDENTITY_MATRIX, null);
            fboPool.bindFramebuffer();
            sourceTexture.release();
        }
    }
}
