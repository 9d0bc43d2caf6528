/*
 * Measures lightness and saturation of masked pixels in an image region and caches them in
 * ColorStats. computeMaskedStats widens cropBounds, points quadDrawer's texture coordinates at
 * that region, draws the image, a channel mask and a region mask into surface in turn, and reads
 * each back as bytes. Region-mask pixels choose the sample points, and the channel mask's red,
 * green and blue bytes choose which histogram set each point joins. The two trimmed-mean helpers
 * then reduce the histograms to values in 0..1. A -1 field means not yet computed, so the work
 * runs only until those fields are filled and runs again after reset; cropBounds must be set and a
 * GL context current before the call.
 */
package app.color;

import geometry2.GeometryUtils;

import filter.EffectFilter;

import gl.util.GlUtil;

import android.opengl.GLES20;
import android.util.Log;

import app.blur.QuadRenderer;

import app.filter5.GaussianBlur;
import app.filter5.QuadFilter;

import app.gl6.FramebufferManager;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

import app.render.shader.ImageFilterProgram;

import render.framebuffer.GLFrameBuffer;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.HashMap;

public final class ColorAnalyzer {
    public TextureCache.CachedTexture firstCacheEntry;
    public TextureCache.CachedTexture secondCacheEntry;
    public QuadFilter quadFilter;
    public FramebufferManager framebufferManager;
    /**
     * Crop rectangle in GL coordinates, read as x0, y0, x1, y1 from indices 0 to 3;
     * computeMaskedStats reads it without a null check, so it must be set before that call.
     */
    public float[] cropBounds;
    public int frameIndex = 0;
    /** Per-face colour statistics and shading textures, keyed by face index; reset() clears an entry's statistics. */
    public final HashMap<Integer, ColorStats> cache = new HashMap<>();
    public final EffectFilter effectFilter = new EffectFilter(2);
    public final ImageFilterProgram filterProgram = new ImageFilterProgram(2);
    public final GaussianBlur gaussianBlur = new GaussianBlur();
    /**
     * Quad drawer whose texture coordinates computeMaskedStats overwrites with the widened crop
     * region before its three draws.
     */
    public final QuadRenderer quadDrawer = new QuadRenderer();
    /**
     * Offscreen target that computeMaskedStats resizes before each of its three draws and reads
     * back from.
     */
    public final GLFrameBuffer surface = new GLFrameBuffer(1);

    // Mean bin of the histogram after dropping the lowest and highest twelfth of the samples.
    public static float histogramCoreMean(int total, int[] histogram) {
        // With no samples this returns 0 rather than dividing by zero; 0 is non-negative, so a
        // ColorStats field set this way counts as computed.
        if (total == 0) {
            return 0.0f;
        }
        float count = total;
        // Trim counts truncate toward zero, so below 12 samples both are 0, nothing is dropped and
        // the mean covers all 256 bins; with 24 samples each side drops 2.
        int lowRemaining = (int) ((count * 1.0f) / 12.0f);
        int highRemaining = (int) (count / 12.0f);
        int high = 255;
        int sum = 0;
        int upperBound = 255;
        int low = 0;
        int lowerBound = 0;
        // Walks low up and high down over non-empty bins, consuming one whole bin per side per
        // pass, until both trim counts are used up or the ends meet.
        while (low < high) {
            while (histogram[low] == 0 && low < high) {
                low++;
            }
            int highCount;
            while (true) {
                highCount = histogram[high];
                if (highCount != 0 || high <= low) {
                    break;
                }
                high--;
            }
            // A bin is dropped whole even if it holds more samples than remain to trim, and
            // lowerBound becomes the bin after it, so more than a twelfth can be removed.
            if (lowRemaining > 0) {
                lowRemaining -= histogram[low];
                low++;
                if (lowRemaining <= 0) {
                    lowerBound = low;
                }
            }
            if (highRemaining > 0) {
                highRemaining -= highCount;
                high--;
                if (highRemaining <= 0) {
                    upperBound = high;
                }
            }
            if (lowRemaining <= 0 && highRemaining <= 0) {
                break;
            }
        }
        // The two ends crossed, so the trimmed ranges overlap and the result is 0.
        if (upperBound < lowerBound) {
            return 0.0f;
        }
        float weightedSum = 0.0f;
        // Example: 24 samples with 2 in bin 10, 20 in bin 100 and 2 in bin 200 drop bins 10 and
        // 200, leaving bounds 11..199 and a mean bin of 100.
        for (; lowerBound <= upperBound; lowerBound++) {
            int binCount = histogram[lowerBound];
            sum += binCount;
            weightedSum += (float) (binCount * lowerBound);
        }
        // Dividing the mean bin by 255 maps it to 0..1, so the example above gives about 0.392.
        return (sum > 0 ? weightedSum / sum : 0.0f) / 255.0f;
    }

    // Mean bin of the histogram after dropping the lowest five twelfths and the highest twelfth of the samples.
    public static float histogramBroadMean(int total, int[] histogram) {
        if (total == 0) {
            return 0.0f;
        }
        float count = total;
        // Same walk as histogramCoreMean but trimming five twelfths from the low end, so the mean
        // leans toward the upper bins; 24 samples drop 10 from below and 2 from above.
        int lowRemaining = (int) ((count * 5.0f) / 12.0f);
        int highRemaining = (int) (count / 12.0f);
        int high = 255;
        int sum = 0;
        int upperBound = 255;
        int low = 0;
        int lowerBound = 0;
        while (low < high) {
            while (histogram[low] == 0 && low < high) {
                low++;
            }
            int highCount;
            while (true) {
                highCount = histogram[high];
                if (highCount != 0 || high <= low) {
                    break;
                }
                high--;
            }
            if (lowRemaining > 0) {
                lowRemaining -= histogram[low];
                low++;
                if (lowRemaining <= 0) {
                    lowerBound = low;
                }
            }
            if (highRemaining > 0) {
                highRemaining -= highCount;
                high--;
                if (highRemaining <= 0) {
                    upperBound = high;
                }
            }
            if (lowRemaining <= 0 && highRemaining <= 0) {
                break;
            }
        }
        if (upperBound < lowerBound) {
            return 0.0f;
        }
        float weightedSum = 0.0f;
        for (; lowerBound <= upperBound; lowerBound++) {
            int binCount = histogram[lowerBound];
            sum += binCount;
            weightedSum += (float) (binCount * lowerBound);
        }
        return (sum > 0 ? weightedSum / sum : 0.0f) / 255.0f;
    }

    /**
     * Fills one set of six means in colorStats: the primary set from primaryImage when primary is
     * true, else the alt set from secondaryImage, with image as the colour source and regionMask
     * choosing the sample points.
     */
    public final void computeMaskedStats(GlTexture image, GlTexture regionMask, ColorStats colorStats, boolean primary) {
        GlTexture channelMask;
        if (primary) {
            channelMask = colorStats.primaryImage;
        } else {
            channelMask = colorStats.secondaryImage;
        }
        // Without a channel mask for this set, the stats are left as they are.
        if (channelMask == null) {
            return;
        }
        // Work is done only when at least one of the six targeted means is still negative, which
        // the -1 defaults and reset() provide.
        boolean needsPrimary = primary && (colorStats.primaryRedLightnessMean < 0.0f || colorStats.primaryRedSaturationMean < 0.0f || colorStats.primaryGreenLightnessMean < 0.0f || colorStats.primaryGreenSaturationMean < 0.0f || colorStats.primaryBlueLightnessMean < 0.0f || colorStats.primaryBlueSaturationMean < 0.0f);
        boolean needsAlt = !primary && (colorStats.altRedLightnessMean < 0.0f || colorStats.altRedSaturationMean < 0.0f || colorStats.altGreenLightnessMean < 0.0f || colorStats.altGreenSaturationMean < 0.0f || colorStats.altBlueLightnessMean < 0.0f || colorStats.altBlueSaturationMean < 0.0f);
        if (needsPrimary || needsAlt) {
            // Expand the crop bounds (GL coordinates) and convert them to texture coordinates.
            float[] bounds = this.cropBounds;
            float x0 = bounds[0];
            float y0 = bounds[1];
            float x1 = bounds[2];
            float y1 = bounds[3];
            float boundsWidth = Math.abs(x1 - x0);
            float boundsHeight = Math.abs(y1 - y0);
            // Example: bounds -0.5, 0.5, 0.5, -0.5 widen by 0.24 per side to x -0.74..0.74; y0
            // rises by 0.52 of the height to 1.02 and clamps to 1, and y1 drops by 0.14 to -0.64.
            // Mapped to 0..1 that is u 0.13..0.87 and v 1..0.18, so regionWidth is 0.74 and
            // regionHeight 0.82.
            float horizontalMargin = boundsWidth * 0.24f;
            float expandedX0 = Math.max(-1.0f, x0 - horizontalMargin);
            float expandedY0 = Math.min(1.0f, 0.52f * boundsHeight + y0);
            float expandedX1 = Math.min(1.0f, x1 + horizontalMargin);
            float expandedY1 = Math.max(-1.0f, y1 - boundsHeight * 0.14f);
            float u0 = (expandedX0 + 1.0f) / 2.0f;
            float v0 = (expandedY0 + 1.0f) / 2.0f;
            float u1 = (expandedX1 + 1.0f) / 2.0f;
            float v1 = (expandedY1 + 1.0f) / 2.0f;
            float regionWidth = u1 - u0;
            float regionHeight = Math.abs(v1 - v0);
            float[] texCoords = {u0, v1, u1, v1, u0, v0, u1, v0};
            QuadRenderer quadRenderer = this.quadDrawer;
            // The renderer's coordinates and buffer are replaced only when its current array has
            // at most 8 entries; the buffer is rewound before and after the put so that draws read
            // from its start.
            if (8 >= quadRenderer.texCoords.length) {
                quadRenderer.texCoords = texCoords;
                System.arraycopy(texCoords, 0, texCoords, 0, 8);
                FloatBuffer floatBuffer = quadRenderer.texCoordBuffer;
                floatBuffer.position(0);
                floatBuffer.put(texCoords);
                floatBuffer.position(0);
            }
            // The image and the channel mask are read at the same size because both byte arrays
            // are indexed with the same offsets below.
            int imageWidth = (int) (image.width * regionWidth);
            int imageHeight = (int) (image.height * regionHeight);
            // The shorter side is capped at 600 pixels with the aspect ratio kept, via
            // computeScaledSize.
            if (Math.min(imageWidth, imageHeight) > 600) {
                int[] scaledSize = computeScaledSize(600, imageWidth, imageHeight);
                imageWidth = scaledSize[0];
                imageHeight = scaledSize[1];
            }
            GLFrameBuffer gLFrameBuffer = this.surface;
            gLFrameBuffer.setSize(imageWidth, imageHeight);
            GLES20.glViewport(0, 0, imageWidth, imageHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // Clearing to transparent before the draw keeps earlier content out of the read-back.
            quadRenderer.draw(image.textureId, null, null);
            // The index arithmetic below treats the read-back as 4 bytes per pixel in RGBA order;
            // the bytes are copied to a heap array before the buffer is cleared.
            ByteBuffer imageBuffer = GlUtil.readPixels(0, 0, imageWidth, imageHeight);
            gLFrameBuffer.unbindFrameTexture();
            int imageCapacity = imageBuffer.capacity();
            byte[] imagePixels = new byte[imageCapacity];
            imageBuffer.get(imagePixels);
            imageBuffer.clear();
            gLFrameBuffer.setSize(imageWidth, imageHeight);
            GLES20.glViewport(0, 0, imageWidth, imageHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            quadRenderer.draw(channelMask.textureId, null, null);
            ByteBuffer maskBuffer = GlUtil.readPixels(0, 0, imageWidth, imageHeight);
            gLFrameBuffer.unbindFrameTexture();
            int maskCapacity = maskBuffer.capacity();
            byte[] maskPixels = new byte[maskCapacity];
            maskBuffer.get(maskPixels);
            maskBuffer.clear();
            // The region mask is read at its own size, capped at 320 on the shorter side, and each
            // of its pixels is mapped onto the image grid.
            int sampleWidth = (int) (regionMask.width * regionWidth);
            int sampleHeight = (int) (regionMask.height * regionHeight);
            if (Math.min(sampleWidth, sampleHeight) > 320) {
                int[] scaledSize = computeScaledSize(320, sampleWidth, sampleHeight);
                sampleWidth = scaledSize[0];
                sampleHeight = scaledSize[1];
            }
            gLFrameBuffer.setSize(sampleWidth, sampleHeight);
            GLES20.glViewport(0, 0, sampleWidth, sampleHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            quadRenderer.draw(regionMask.textureId, null, null);
            ByteBuffer sampleBuffer = GlUtil.readPixels(0, 0, sampleWidth, sampleHeight);
            gLFrameBuffer.unbindFrameTexture();
            int sampleCapacity = sampleBuffer.capacity();
            byte[] samplePixels = new byte[sampleCapacity];
            sampleBuffer.get(samplePixels);
            sampleBuffer.clear();
            // These scale factors map region-mask pixels to image pixels: for a 900x600 image and
            // a 480x320 mask both are 1.875, so mask pixel (10,10) reads image pixel (18,18).
            float scaleY = (float) imageHeight / sampleHeight;
            float scaleX = (float) imageWidth / sampleWidth;
            int[] redLightnessHisto = new int[256];
            int[] greenLightnessHisto = new int[256];
            int[] blueLightnessHisto = new int[256];
            int[] redSaturationHisto = new int[256];
            int[] greenSaturationHisto = new int[256];
            int[] blueSaturationHisto = new int[256];
            int redCount = 0;
            int greenCount = 0;
            int blueCount = 0;
            for (int y = 0; y < sampleHeight; y++) {
                for (int x = 0; x < sampleWidth; x++) {
                    int alphaIndex = (y * sampleWidth * 4) + (x * 4) + 3;
                    // Only region-mask pixels with alpha above 1 are sampled, and the capacity
                    // check skips indices past the end of the read-back.
                    if (alphaIndex < sampleCapacity && (samplePixels[alphaIndex] & 255) > 1) {
                        int redIndex = (((int) (y * scaleY)) * imageWidth * 4) + (((int) (x * scaleX)) * 4);
                        int greenIndex = redIndex + 1;
                        int blueIndex = redIndex + 2;
                        // Offsets beyond either array are logged and that pixel is skipped instead
                        // of throwing.
                        if (redIndex >= imageCapacity || greenIndex >= imageCapacity || blueIndex >= imageCapacity) {
                            Log.e(ColorAnalyzer.class.getSimpleName(), "calculateValue: texture out of bounds");
                        } else if (redIndex < maskCapacity && greenIndex < maskCapacity && blueIndex < maskCapacity) {
                            float red = (imagePixels[redIndex] & 255) / 255.0f;
                            float green = (imagePixels[greenIndex] & 255) / 255.0f;
                            float blue = (imagePixels[blueIndex] & 255) / 255.0f;
                            int redMask = maskPixels[redIndex] & 255;
                            int greenMask = maskPixels[greenIndex] & 255;
                            int blueMask = maskPixels[blueIndex] & 255;
                            float maxChannel = Math.max(red, Math.max(green, blue));
                            float minChannel = Math.min(red, Math.min(green, blue));
                            float channelSum = maxChannel + minChannel;
                            float lightness = channelSum / 2.0f;
                            float chroma = maxChannel - minChannel;
                            // HSL saturation: the 0-or-1 weight picks between the two saturation
                            // formulas according to whether lightness is at most 0.5.
                            float saturation = GeometryUtils.interpolate(chroma / ((2.0f - maxChannel) - minChannel), chroma / channelSum, 0.5d >= lightness ? 1.0f : 0.0f);
                            // Lightness and saturation in 0..1 map to bins 0..255 by truncation,
                            // so lightness 0.5 gives bin 127.
                            int lightnessBin = (int) (lightness * 255.0f);
                            int saturationBin = (int) (saturation * 255.0f);
                            // The channel mask's red, green and blue bytes each select a separate
                            // histogram pair, so one pixel can count toward all three.
                            if (redMask > 1) {
                                redLightnessHisto[lightnessBin] = redLightnessHisto[lightnessBin] + 1;
                                redSaturationHisto[saturationBin] = redSaturationHisto[saturationBin] + 1;
                                redCount++;
                            }
                            if (greenMask > 1) {
                                greenLightnessHisto[lightnessBin] = greenLightnessHisto[lightnessBin] + 1;
                                greenSaturationHisto[saturationBin] = greenSaturationHisto[saturationBin] + 1;
                                greenCount++;
                            }
                            if (blueMask > 1) {
                                blueLightnessHisto[lightnessBin] = blueLightnessHisto[lightnessBin] + 1;
                                blueSaturationHisto[saturationBin] = blueSaturationHisto[saturationBin] + 1;
                                blueCount++;
                            }
                        } else {
                            Log.e(ColorAnalyzer.class.getSimpleName(), "calculateValue: mask out of bounds");
                        }
                    }
                }
            }
            // Lightness uses the broad mean and saturation the core mean; every result lies in
            // 0..1, so later calls skip this work until reset.
            if (primary) {
                colorStats.primaryRedLightnessMean = histogramBroadMean(redCount, redLightnessHisto);
                colorStats.primaryGreenLightnessMean = histogramBroadMean(greenCount, greenLightnessHisto);
                colorStats.primaryBlueLightnessMean = histogramBroadMean(blueCount, blueLightnessHisto);
                colorStats.primaryRedSaturationMean = histogramCoreMean(redCount, redSaturationHisto);
                colorStats.primaryGreenSaturationMean = histogramCoreMean(greenCount, greenSaturationHisto);
                colorStats.primaryBlueSaturationMean = histogramCoreMean(blueCount, blueSaturationHisto);
                return;
            }
            colorStats.altRedLightnessMean = histogramBroadMean(redCount, redLightnessHisto);
            colorStats.altGreenLightnessMean = histogramBroadMean(greenCount, greenLightnessHisto);
            colorStats.altBlueLightnessMean = histogramBroadMean(blueCount, blueLightnessHisto);
            colorStats.altRedSaturationMean = histogramCoreMean(redCount, redSaturationHisto);
            colorStats.altGreenSaturationMean = histogramCoreMean(greenCount, greenSaturationHisto);
            colorStats.altBlueSaturationMean = histogramCoreMean(blueCount, blueSaturationHisto);
        }
    }

    // Scales the size so that its shorter side becomes the target length, keeping the aspect ratio.
    public static int[] computeScaledSize(int target, int width, int height) {
        int round;
        // A ratio above 1 means landscape, and the height becomes target. Example: 1200x800 with
        // target 600 gives ratio 1.5 and 900x600, while 800x1200 gives 600x900.
        float ratio = (float) width / height;
        float targetLength = target;
        int scaledHeight = Math.round(targetLength / ratio);
        if (ratio > 1.0f) {
            round = Math.round(ratio * targetLength);
        } else {
            round = target;
            target = scaledHeight;
        }
        return new int[]{round, target};
    }

    /**
     * Cached results per entry: a primary set and an alt set, each holding lightness and
     * saturation means for the red, green and blue mask channels, with -1 marking a value not yet
     * computed.
     */
    public static final class ColorStats {
        public GlTexture auxiliaryImage;
        public GlTexture baseFrame;
        public float primaryMargin = -1.0f;
        public GlTexture primaryImage = null;
        public float primaryRedLightnessMean = -1.0f;
        public float primaryRedSaturationMean = -1.0f;
        public float primaryGreenLightnessMean = -1.0f;
        public float primaryGreenSaturationMean = -1.0f;
        public float primaryBlueLightnessMean = -1.0f;
        public float primaryBlueSaturationMean = -1.0f;
        public GlTexture secondaryImage = null;
        public float altRedLightnessMean = -1.0f;
        public float altRedSaturationMean = -1.0f;
        public float altGreenLightnessMean = -1.0f;
        public float altGreenSaturationMean = -1.0f;
        public float altBlueLightnessMean = -1.0f;
        public float altBlueSaturationMean = -1.0f;

        /**
         * Sets primaryMargin and every mean back to -1 so the next computeMaskedStats call
         * recomputes them; the texture fields are left untouched.
         */
        public final void reset() {
            this.primaryMargin = -1.0f;
            this.primaryRedLightnessMean = -1.0f;
            this.primaryGreenLightnessMean = -1.0f;
            this.primaryBlueLightnessMean = -1.0f;
            this.primaryRedSaturationMean = -1.0f;
            this.primaryGreenSaturationMean = -1.0f;
            this.primaryBlueSaturationMean = -1.0f;
            this.altRedLightnessMean = -1.0f;
            this.altGreenLightnessMean = -1.0f;
            this.altBlueLightnessMean = -1.0f;
            this.altRedSaturationMean = -1.0f;
            this.altGreenSaturationMean = -1.0f;
            this.altBlueSaturationMean = -1.0f;
        }
    }
}
