/*
 * Retouches the eyes of one tracked face on a GL texture in four stages, in order: detail
 * enhancement, color, whitening and brightening. applyEyeEffects builds the filters that eyesInfo
 * marks as adjusted on first use and remaps the shared face frames into faceData. Each stage then
 * renders into a fresh texture from the current framebuffer manager and releases the texture it
 * replaces. The static helpers map landmarks to pixels and turn eye index lists into boxes, closed
 * paths and mean radii. Those values shape Canvas-drawn masks that OpenCV softens and that are
 * uploaded as textures. The left eye opening mask stays in cachedResources until the next call or
 * until release, which also frees every filter.
 */
package app.beauty;

import app.util3.ApertureMenuState;
import app.util3.BitmapRecycler;
import app.bitmap.BitmapUtil;
import app.blur.BrightnessFilter;
import app.blur.QuadRenderer;
import app.dispatch6.CommonUtils;
import app.filter5.BlurFilter;
import app.filter5.QuadFilter;
import app.filter5.ShaderFilter;
import app.filter6.FaceSolver;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.dalnoza.DalnoZaUtils;
import app.vision.CoordUtil;
import app.vision.LandmarkUtil;
import egl.GlResources;
import filter.BlendShader;
import geometry.PointMath;
import geometry2.GeometryUtils;
import render.effect.EyesWhitenFilter;
import render.effect.FilterParams;
import render.effect.IntensityFilter;
import render.effect.MaskBlendFilter;
import render.framebuffer.GLFrameBuffer;
import tracking2.FrameSequence;
import tracking2.PackedFrames;
import tracking2.ShapeFrame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Log;
import android.util.Size;

import com.prilaren.beautycam.gl.renderdata.EyesInfo;
import com.prilaren.utils.EncryptShaderUtil;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

/**
 * Renders the eye details, color, whitening and brightening effects onto a texture.
 */
public final class EyeBeautifier {
    /**
     * Per-call settings: the four intensities, disableRender, hasChanged, and the isAdjusted flags
     * 18 to 21. Those flags decide which of brightenFilter, detailsFilter, whitenFilter and
     * colorFilter get built.
     */
    public final EyesInfo eyesInfo = new EyesInfo();
    /**
     * Supplies 40 eye points (80 floats) per face, which overwrite landmarks 240 to 279. It is
     * dereferenced without a null check once face processing runs, so it must be assigned before
     * applyEyeEffects reaches the mask stage. release sets it to null.
     */
    public PackedFrames eyeDetector;
    /**
     * Holds the remapped copy of the shared face frames from the most recent call that found
     * faces. getFrame on it fills the 106 landmarks and the bounds used to build the mesh.
     */
    public FrameSequence faceData;

    /**
     * Holds a face mesh whose vertex coordinates, texture coordinates and indices are replaced on
     * each call from FaceSolver. The details and color stages draw their mask images through it,
     * so the masks follow the face geometry.
     */
    public QuadFilter warpParams;
    public QuadRenderer glFilter;
    /**
     * Blends a brightened version of the image inside the eye opening masks, one eye per call to
     * applyBlend.
     */
    public MaskBlendFilter brightenFilter;
    /**
     * Holds the details mask texture in tempTexture, the source in firstTexture and the blurred
     * source in secondTexture. A value of -1 in any of these means the texture is not set.
     */
    public IntensityFilter detailsFilter;
    public EyesWhitenFilter whitenFilter;
    public FilterParams colorFilter;

    /**
     * Only key 0 is used. It holds the left eye opening mask texture id across calls; put hands
     * back the previous id, which is deleted, so at most one such texture stays alive between
     * frames.
     */
    public final ConcurrentHashMap<Integer, Integer> cachedResources = new ConcurrentHashMap<>();
    //右眼
    public final int[] rightEyeIndices = new int[]{
            260, 261, 262, 263, 264, 265, 266, 267, 268, 269, 270, 271, 272, 273, 274, 275, 276, 277, 278
    };
    /**
     * These 22 lid contour landmarks come from face.points itself, while the 19-point eye contour
     * arrays come from the eyeDetector points copied in at 240 and above. Intersecting the two
     * paths gives the opening mask; subtracting the eye path from the lid path gives a ring mask.
     */
    public final int[] rightEyeLidIndices = new int[]{
            154, 155, 156, 157, 158, 159, 160, 161,
            162, 163, 164, 165, 166, 167, 168, 169,
            170, 171, 172, 173, 174, 175
    };
    //左眼
    public final int[] leftEyeIndices = new int[]{
            240, 241, 242, 243, 244, 245, 246, 247,
            248, 249, 250, 251, 252, 253, 254, 255,
            256, 257, 258
    };
    /**
     * Used with leftEyeIndices: the whitening stage samples the ring between these lid points and
     * the eye contour, and the brighten stage samples their intersection.
     */
    public final int[] leftEyeLidIndices = new int[]{
            132, 133, 134, 135, 136, 137, 138, 139,
            140, 141, 142, 143, 144, 145, 146, 147,
            148, 149, 150, 151, 152, 153
    };

    public EyeBeautifier() {
        // Maps that are allocated but never stored
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    /**
     * Builds the axis-aligned pixel box of the given landmarks after landmarkPoint's y flip. An
     * empty index array leaves the box inverted, with left at Float.MAX_VALUE and right at
     * -Float.MAX_VALUE. Example: points mapped to (100,50), (140,60) and (120,40) give the box
     * (100,40)-(140,60).
     */
    public static RectF eyeBounds(
            float[] points,
            int[] eyeLshes,
            RectF normalizedFaceBounds,
            Size width_normalizedDst) {
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (int i : eyeLshes) {
            PointF point = landmarkPoint(i, normalizedFaceBounds, width_normalizedDst, points);
            minX = Math.min(point.x, minX);
            maxX = Math.max(point.x, maxX);
            minY = Math.min(point.y, minY);
            maxY = Math.max(point.y, maxY);
        }
        return new RectF(minX, minY, maxX, maxY);
    }

    /**
     * Translates every point by eyeBounds.left/top so the path sits in a bitmap whose origin is
     * that box's corner; passing an all-zero rect keeps full-image coordinates. Each quadTo uses
     * the previous point as its control point, so each segment runs straight between neighbouring
     * landmarks. close() joins the last point back to the first.
     */
    public static Path buildEyePath(
            float[] points,
            RectF normalizedFaceBounds,
            int[] eyeIndex,
            RectF eyeBounds,
            Size width_normalizedDst) {
        Path path = new Path();
        for (int i = 0; i < eyeIndex.length; i++) {
            PointF point = landmarkPoint(eyeIndex[i], normalizedFaceBounds, width_normalizedDst, points);
            if (i == 0) {
                path.moveTo(point.x - eyeBounds.left, point.y - eyeBounds.top);
            } else {
                PointF lastPoint = landmarkPoint(eyeIndex[i - 1], normalizedFaceBounds, width_normalizedDst, points);
                path.quadTo(
                        lastPoint.x - eyeBounds.left,
                        lastPoint.y - eyeBounds.top,
                        point.x - eyeBounds.left,
                        point.y - eyeBounds.top);
            }
        }
        path.close();
        return path;
    }

    // Maps a normalized landmark into pixel coordinates with the y axis flipped
    public static PointF landmarkPoint(int i, RectF normalizedFaceBounds, Size width_normalizedDst, float[] points) {
        // Scales the point into the face bounds and then by the destination size, with y measured
        // from the bottom. Example: unit bounds, size 1000x800 and point (0.25, 0.75) give x = 250
        // and y = (1 - 0.75) * 800 = 200.
        float x = normalizedFaceBounds.left + normalizedFaceBounds.width() * points[i * 2 + 0];
        x *= width_normalizedDst.getWidth();
        float y = normalizedFaceBounds.top + normalizedFaceBounds.height() * points[i * 2 + 1];
        y = 1 - y;
        y *= width_normalizedDst.getHeight();
        return new PointF(x, y);
    }

    /**
     * Applies the same bounds mapping as landmarkPoint but with no pixel scaling and no y flip.
     * The eye openness ratios use it, and they compare lengths measured in the same units.
     */
    public static PointF normalizedPoint(float[] points, int i, RectF rectF) {
        float x = rectF.left + rectF.width() * points[i * 2 + 0];
        float y = rectF.top + rectF.height() * points[i * 2 + 1];
        return new PointF(x, y);
    }

    // Mean distance from the eye center landmark to the left eye contour
    public static Float leftEyeSize(
            RectF normalizedFaceBounds,
            Size width_normalizedDst,
            float[] points) {
        // Averages the distances from landmark 259 to the 19 contour points 240 to 258, hence the
        // divisor 19. Example: if every contour point lies 20 px from the center, the result is
        // 20. The result sets the erosion and blur sizes of the left masks.
        PointF evenPoint = landmarkPoint(259, normalizedFaceBounds, width_normalizedDst, points);
        float fTotal = 0.0f;
        for (int i = 240; i <= 258; i++) {
            PointF point = landmarkPoint(i, normalizedFaceBounds, width_normalizedDst, points);
            fTotal += PointMath.distance(evenPoint, point);
        }
        return fTotal / 19.0f;
    }

    // Mean distance from the eye center landmark to the right eye contour
    public static Float rightEyeSize(
            RectF normalizedFaceBounds,
            Size width_normalizedDst,
            float[] points) {
        // Mirrors leftEyeSize for the right eye: landmark 279 is the center and points 260 to 278
        // are the contour, again averaged over 19.
        PointF evenPoint = landmarkPoint(279, normalizedFaceBounds, width_normalizedDst, points);
        float fTotal = 0.0f;
        for (int i = 260; i <= 278; i++) {
            PointF point = landmarkPoint(i, normalizedFaceBounds, width_normalizedDst, points);
            fTotal += PointMath.distance(evenPoint, point);
        }
        return fTotal / 19.0f;
    }

    /**
     * -1 is the "no texture" value returned by the texture loaders and used in the filter fields,
     * so it is never passed to GL for deletion.
     */
    private static void deleteMask(int texture) {
        if (texture != -1) {
            GlResources.deleteTexture(texture);
        }
    }

    /**
     * Entry point for a filter chain; it delegates unchanged to applyEyeEffects with the same
     * texture and face index.
     */
    public final GlTexture chainRender(GlTexture inputTexture, int index) {
        return applyEyeEffects(inputTexture, index);
    }

    /**
     * Returns either the same texture or a new one. When a new one comes back, each stage has
     * already released the texture it replaced, so the caller must use only the returned texture.
     * index selects the face and must lie in [0, count) of the shared face sequence.
     */
    public final GlTexture applyEyeEffects(GlTexture inputTexture, int index) {
        // A null input returns before any filter is built or any GL call is made.
        if (inputTexture == null) {
            return null;
        }
        if (warpParams == null) {
            warpParams = new QuadFilter();
        }
        if (glFilter == null) {
            glFilter = new QuadRenderer();
        }
        // Filters are created here before the disableRender and hasChanged checks, so the adjusted
        // flags alone decide allocation, even on calls that then skip rendering.
        if (eyesInfo.isAdjusted(18) && brightenFilter == null) {
            brightenFilter = new MaskBlendFilter();
        }

        if (eyesInfo.isAdjusted(19) && detailsFilter == null) {
            // Compiles an inline vertex shader that transforms positions by vertexMatrix and
            // texture coordinates by textureMatrix, paired with a fragment shader loaded by
            // GlResources from a resource id.
            IntensityFilter filter = new IntensityFilter("precision highp float;\n" +
                    "attribute vec4 position;\n" +
                    "attribute vec2 inputTextureCoordinate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "uniform mat4 vertexMatrix;\n" +
                    "uniform mat4 textureMatrix;\n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = vertexMatrix * position;\n" +
                    "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}", GlResources.loadShaderSource(2131820633));
            filter.tempTexture = -1;
            filter.firstTexture = -1;
            filter.secondTexture = -1;
            // The details mask image is uploaded into tempTexture, and the bitmap is recycled only
            // after the upload, because loadBitmapTexture reads it.
            Bitmap brushMask2 = EncryptShaderUtil.instance.getImageFromAsset("shader/eyes_details_mask.png");
            filter.tempTexture = GlResources.loadBitmapTexture(brushMask2);
            if (brushMask2 != null && !brushMask2.isRecycled()) {
                brushMask2.recycle();
            }
            // Sets up two chained blur passes: nextPass runs first into frameBuffers[0], and this
            // filter then reads that result into frameBuffers[1]. The buffers are created once and
            // resized per call.
            BlurFilter framebuffer = new BlurFilter(2131820593);
            framebuffer.nextPass = new BlurFilter(2131820594);
            if (framebuffer.frameBuffers == null) {
                GLFrameBuffer[] frameBuffers = new GLFrameBuffer[2];
                framebuffer.frameBuffers = frameBuffers;
                frameBuffers[0] = new GLFrameBuffer(1);
                frameBuffers[1] = new GLFrameBuffer(1);
            }
            filter.framebuffer = framebuffer;
            filter.secondPass = new BlendShader(1);
            detailsFilter = filter;
        }

        if (eyesInfo.isAdjusted(21) && colorFilter == null) {
            // The field named width receives the color mask texture id, and height later holds the
            // brightness pass texture id; both start at -1. sourceBuffer blends, lookupTexture is
            // the brightness shader, and stickerLayer is its target framebuffer.
            FilterParams filter2 = new FilterParams();
            filter2.width = -1;
            filter2.height = -1;
            Bitmap brushMask3 = EncryptShaderUtil.instance.getImageFromAsset("shader/eyes_color_mask.png");
            filter2.width = GlResources.loadBitmapTexture(brushMask3);
            if (brushMask3 != null && !brushMask3.isRecycled()) {
                brushMask3.recycle();
            }
            filter2.sourceBuffer = new BlendShader(1);
            filter2.lookupTexture = new BrightnessFilter();
            filter2.stickerLayer = new GLFrameBuffer(1);
            colorFilter = filter2;
        }

        if (eyesInfo.isAdjusted(20) && whitenFilter == null) {
            whitenFilter = new EyesWhitenFilter();
        }
        // Nothing is drawn when rendering is disabled or no setting has changed since the last
        // render; the input texture goes back as it is.
        if (eyesInfo.disableRender || !eyesInfo.hasChanged()) {
            return inputTexture;
        }
        // Reads the shared face sequence; a null sequence or zero faces leaves the texture
        // unchanged.
        FrameSequence originalData = DalnoZaUtils.faceArr;
        if (originalData == null) {
            return inputTexture;
        }
        int faceCount = originalData.count;
        if (faceCount == 0) {
            return inputTexture;
        }
        // faceData is rebuilt from remap() of each shared frame, and every later landmark read in
        // this call goes through this new sequence.
        ShapeFrame[] renderFrames = new ShapeFrame[faceCount];
        for (int i = 0; i < renderFrames.length; i++) {
            renderFrames[i] = originalData.frames[i].remap();
        }
        FrameSequence renderModelF2 = new FrameSequence(faceCount, renderFrames);
        faceData = renderModelF2;
        if (faceCount == 0) {
            return inputTexture;
        }
        if (!eyesInfo.hasChanged()) {
            return inputTexture;
        }
        FramebufferManager framebufferManager = GlContext.currentManager();
        int textureWidth = inputTexture.width;
        int textureHeight = inputTexture.height;
        Size size = new Size(textureWidth, textureHeight);
        // An index at or above faceCount throws ArrayIndexOutOfBoundsException here.
        final ShapeFrame face = renderModelF2.frames[index];
        // These two factors multiply every later intensity, one for each eye. They come from
        // GeometryUtils.progress with bounds 0.5 and 0.75 applied to the measures LandmarkUtil
        // computes for each eye.
        float leftProgress = GeometryUtils.INSTANCE.progress(0.5f, 0.75f, LandmarkUtil.computeLeftEye(face));
        float rightProgress = GeometryUtils.INSTANCE.progress(0.5f, 0.75f, LandmarkUtil.computeRightEye(face));
        // Sized for 106 (x, y) landmarks plus four bound values. If getFrame reports no frame, all
        // stages are skipped and the input is returned.
        float[] points = new float[212];

        float[] faceBounds = new float[4];
        if (faceData.getFrame(index, points, faceBounds)) {
            CoordUtil.normalize(points);
            CoordUtil.normalize(faceBounds);
            float width = textureWidth;
            float height = textureHeight;
            // Builds a triangle mesh from the pixel size and normalized landmarks. Loading it into
            // warpParams lets mask images drawn with drawDefault land on the face.
            FaceSolver.FaceMask solver = FaceSolver.solve(width, height, points, faceBounds);
            warpParams.setVertexCoords(solver.vertexCoords);
            warpParams.setTexCoords(solver.texCoords);
            warpParams.setIndices(solver.indices);
            if (eyesInfo.detailsIntensity > 0) {
                IntensityFilter filter3 = detailsFilter;
                filter3.blendFilter = warpParams;
                filter3.overlay = framebufferManager;
                // Details stage, step one: draw the details mask through the mesh into
                // tempTexture2, which later serves as the blend weight.
                GlTexture tempTexture2 = framebufferManager.obtainTexture(textureWidth, textureHeight);
                filter3.overlay.attachTexture(tempTexture2);
                filter3.blendFilter.drawDefault(filter3.tempTexture, GlResources.identityMatrix);
                filter3.overlay.bindFramebuffer();
                // Holds the per-eye strengths in the first two slots. Example: detailsIntensity
                // 0.8 with leftProgress 0.5 gives a left weight of 0.4.
                float[] pairs2 = new float[]{eyesInfo.detailsIntensity * leftProgress, eyesInfo.detailsIntensity * rightProgress, 0.0f, 0.0f}; // left eye, right eye, unused, unused
                int sourceTexture2 = inputTexture.textureId;
                filter3.firstTexture = sourceTexture2;
                // The blurred copy is built only while secondTexture is negative. It is reset
                // every call, so the blur follows the current source.
                filter3.secondTexture = -1;
                if (filter3.secondTexture < 0) {
                    int targetWidth = textureWidth, targetHeight = textureHeight;
                    float ratio = 720.0f;
                    // Chooses the blur scale. A pixel count within 100 of 720 squared (518400)
                    // keeps full size, and one within 100 of 2000 squared uses 0.4. Otherwise the
                    // longer side is scaled to 800. Example: 1080x1920 gives ratio 800/1920 ≈
                    // 0.4167 and a blur size of 450x800.
                    if (Math.abs(((float) (textureWidth * textureHeight)) - Math.pow(ratio, 2.0d)) < 100.0f) {
                        ratio = 1.0f;
                    } else if (Math.abs(((float) (textureWidth * textureHeight)) - Math.pow(2000.0d, 2.0d)) < 100.0f) {
                        ratio = 0.4f;
                    } else {
                        ratio = 800.0f / Math.max(textureWidth, textureHeight);
                    }
                    targetWidth = (int) (width * ratio);
                    targetHeight = (int) (height * ratio);
                    BlurFilter blur = filter3.framebuffer;
                    // The order matters: nextPass blurs the source into buffer 0, then the second
                    // pass blurs buffer 0 into buffer 1. secondTexture ends up as the id of buffer
                    // 1's texture, which is reused on each call.
                    GLFrameBuffer framebuffer3 = blur.frameBuffers[0];
                    framebuffer3.setSize(targetWidth, targetHeight);
                    GLES20.glViewport(0, 0, targetWidth, targetHeight);
                    blur.nextPass.drawBlur(sourceTexture2, targetWidth, targetHeight);
                    framebuffer3.unbindFrameTexture();
                    int textureId2 = framebuffer3.getFrameBufferTextureId();
                    GLFrameBuffer framebuffer4 = blur.frameBuffers[1];
                    framebuffer4.setSize(targetWidth, targetHeight);
                    GLES20.glViewport(0, 0, targetWidth, targetHeight);
                    blur.drawBlur(textureId2, targetWidth, targetHeight);
                    framebuffer4.unbindFrameTexture();
                    filter3.secondTexture = framebuffer4.getFrameBufferTextureId();
                }
                // Renders the details filter output into texture2B. secondPass then mixes source
                // and texture2B, weighted per eye by the mask in tempTexture2 and the pairs2
                // strengths, into finalNewTexture.
                GlTexture texture2B = filter3.overlay.obtainTexture(textureWidth, textureHeight);
                filter3.overlay.attachTexture(texture2B);
                filter3.draw();
                filter3.overlay.bindFramebuffer();
                GlTexture finalNewTexture = filter3.overlay.obtainTexture(textureWidth, textureHeight);
                filter3.overlay.attachTexture(finalNewTexture);
                filter3.secondPass.blend(sourceTexture2, texture2B.textureId, tempTexture2.textureId, pairs2);
                filter3.overlay.bindFramebuffer();
                // Both intermediates go back to the manager; only finalNewTexture survives, and it
                // replaces the released input.
                filter3.overlay.releaseTexture(texture2B);
                filter3.overlay.releaseTexture(tempTexture2);
                inputTexture.release();
                inputTexture = finalNewTexture;
            }
            if (eyesInfo.colorIntensity > 0) {
                FilterParams filter4 = colorFilter;
                // The brightness texture id in height is reset every call, so the brightness pass
                // reruns per frame, like the detail blur.
                filter4.height = -1;
                filter4.filter = warpParams;
                filter4.maskTexture = framebufferManager;
                // Color stage: draw the color mask through the mesh into pairs3, which is the
                // per-pixel weight for the blend below.
                GlTexture pairs3 = framebufferManager.obtainTexture(textureWidth, textureHeight);
                filter4.maskTexture.attachTexture(pairs3);
                filter4.filter.drawDefault(filter4.width, GlResources.identityMatrix);
                filter4.maskTexture.bindFramebuffer();
                float[] pairs4 = new float[]{eyesInfo.colorIntensity * leftProgress, eyesInfo.colorIntensity * rightProgress, 0f, 0f};
                int texture23 = filter4.height;
                int sourceTexture23 = inputTexture.textureId;
                // Always true, because height was set to -1 above. It runs the brightness shader
                // over the whole source into stickerLayer, with the contrast uniform set from the
                // shader's brightness field, and stores the resulting texture id in height.
                if (texture23 < 0) {
                    FilterParams brightness = filter4;
                    filter4.stickerLayer.setSize(textureWidth, textureHeight);
                    GLES20.glViewport(0, 0, textureWidth, textureHeight);
                    BrightnessFilter stickerLayer = brightness.lookupTexture;
                    GLES20.glUseProgram(stickerLayer.programHandle);
                    stickerLayer.bindTexture(sourceTexture23, 0, "inputImageTexture");
                    stickerLayer.setUniform("contrast", "1f", stickerLayer.brightness);
                    stickerLayer.draw();
                    brightness.stickerLayer.unbindFrameTexture();
                    filter4.height = brightness.stickerLayer.getFrameBufferTextureId();
                }
                GlTexture pairs5 = filter4.maskTexture.obtainTexture(textureWidth, textureHeight);
                filter4.maskTexture.attachTexture(pairs5);
                // Mixes the source with the brightness result, weighted by the mask in pairs3 and
                // the per-eye pairs4 strengths, into pairs5, which becomes the new input.
                filter4.sourceBuffer.blend(sourceTexture23, filter4.height, pairs3.textureId, pairs4);
                filter4.maskTexture.bindFramebuffer();
                filter4.maskTexture.releaseTexture(pairs3);
                inputTexture.release();
                inputTexture = pairs5;
            }
            // Eye masks are built only when the detector has 40 points for this face; otherwise
            // the details and color results are returned as they are.
            float[] rightFaceContour = new float[80];
            if (eyeDetector.copyFrame(index, rightFaceContour)) {
                // Cloning keeps the overwrite below out of face.points.
                float[] currentPoints = face.points.clone();
                Log.e("TAG", "autoDraw:singleLandmark " + Arrays.toString(currentPoints));
                // overwrite the landmarks from index 240 on with the detected eye points
                System.arraycopy(rightFaceContour, 0, currentPoints, 2 * 240, rightFaceContour.length);
                // Unit bounds make landmarkPoint scale the raw point values directly by the
                // texture size.
                RectF normalizedFaceBounds = new RectF(0, 0, 1, 1);

                // left eye opening mask
                int[] indices = this.leftEyeIndices;
                // The 16 px margin on each side leaves room for the blur to fade out inside the
                // bitmap instead of clipping at its edge.
                RectF rectF = eyeBounds(currentPoints, indices, normalizedFaceBounds, size);
                rectF.inset(-16, -16);
                Float farawayLeftEyeSize = leftEyeSize(normalizedFaceBounds, size, currentPoints);
                // The bitmap size truncates the box's float width and height; the paths are drawn
                // relative to the same box corner, so they line up.
                Bitmap bmpMask = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmpMask);
                canvas.drawColor(Color.BLACK);
                Paint wpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                wpaint.setAntiAlias(true);
                wpaint.setColor(Color.WHITE);
                int[] indices2 = this.leftEyeLidIndices;
                Path wholePath = buildEyePath(currentPoints, normalizedFaceBounds, indices2, rectF, size);
                Path eyePath = buildEyePath(currentPoints, normalizedFaceBounds, indices, rectF, size);
                // INTERSECT keeps only the area inside both the lid contour and the eye contour,
                // which is the visible eye opening, painted white on black.
                wholePath.op(eyePath, Path.Op.INTERSECT);
                wpaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(wholePath, wpaint);
                Mat src = new Mat();
                Utils.bitmapToMat(bmpMask, src, true);
                Mat structuringElement = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(3, 3));
                // Shrinks and softens the opening mask in proportion to eye size. Example: a mean
                // radius of 50 px gives erodeSize round(6.0) = 6, so six 3x3 erosions follow, then
                // a 13x13 Gaussian with sigma 2. The 2n+1 kernel is always odd, as GaussianBlur
                // requires.
                int erodeSize = (int) Math.round(farawayLeftEyeSize * 0.12d);
                Imgproc.erode(src, src, structuringElement, new Point(-1, -1), erodeSize);
                Imgproc.GaussianBlur(src, src, new org.opencv.core.Size(((erodeSize * 2) + 1), ((erodeSize * 2) + 1)), ((float) erodeSize / 3.0F));
                Bitmap bmp2 = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(src, bmp2);
                src.release();
                structuringElement.release();
                BitmapRecycler.recycle(bmpMask);
                int leftEyeTexture = ApertureMenuState.loadTexture(bmp2);
                BitmapRecycler.recycle(bmp2);
                // Caches the left opening mask across calls and deletes whichever texture it
                // replaces, so the cache owns this id.
                Integer previousLeftEyeTexture = cachedResources.put(0, leftEyeTexture);
                if (previousLeftEyeTexture != null) {
                    deleteMask(previousLeftEyeTexture);
                }

                // left eyelid ring mask
                rectF = eyeBounds(currentPoints, indices2, normalizedFaceBounds, size);
                rectF.inset(-16, -16);
                bmpMask = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bmpMask);
                canvas.drawColor(Color.BLACK);
                wpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                wpaint.setAntiAlias(true);
                wpaint.setColor(Color.WHITE);
                wholePath = buildEyePath(currentPoints, normalizedFaceBounds, indices2, rectF, size);
                eyePath = buildEyePath(currentPoints, normalizedFaceBounds, indices, rectF, size);
                wpaint.setStyle(Paint.Style.FILL);
                // DIFFERENCE removes the eye contour from the lid area, leaving a ring around the
                // eye. It gets a fixed 11x11 blur with sigma 5.5 and no erosion.
                wholePath.op(eyePath, Path.Op.DIFFERENCE);
                canvas.drawPath(wholePath, wpaint);
                src = new Mat();
                Utils.bitmapToMat(bmpMask, src, true);
                Imgproc.GaussianBlur(src, src, new org.opencv.core.Size((11), (11)), (11 / 2.0F));
                bmp2 = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(src, bmp2);
                src.release();
                BitmapRecycler.recycle(bmpMask);
                int leftEyelashTexture = ApertureMenuState.loadTexture(bmp2);
                BitmapRecycler.recycle(bmp2);

                // right eye opening mask
                int[] rightIndices = this.rightEyeIndices;
                // Repeats the left eye steps for the right eye: an opening mask via INTERSECT,
                // eroded and blurred by rightEyeSize, then a ring mask via DIFFERENCE.
                rectF = eyeBounds(currentPoints, rightIndices, normalizedFaceBounds, size);
                rectF.inset(-16, -16);
                Float farawayRightEyeSize = rightEyeSize(normalizedFaceBounds, size, currentPoints);
                bmpMask = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bmpMask);
                canvas.drawColor(Color.BLACK);
                wpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                wpaint.setAntiAlias(true);
                wpaint.setColor(Color.WHITE);
                int[] rightLidIndices = this.rightEyeLidIndices;
                wholePath = buildEyePath(currentPoints, normalizedFaceBounds, rightLidIndices, rectF, size);
                wholePath.op(buildEyePath(currentPoints, normalizedFaceBounds, rightIndices, rectF, size), Path.Op.INTERSECT);
                wpaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(wholePath, wpaint);
                src = new Mat();
                Utils.bitmapToMat(bmpMask, src, true);
                Mat structuringElement2 = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(3, 3));
                erodeSize = (int) Math.round(farawayRightEyeSize * 0.12d);
                Imgproc.erode(src, src, structuringElement2, new Point(-1, -1), erodeSize);
                Imgproc.GaussianBlur(src, src, new org.opencv.core.Size(((erodeSize * 2) + 1), ((erodeSize * 2) + 1)), (float) erodeSize / 3.0F);
                bmp2 = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(src, bmp2);
                src.release();
                structuringElement2.release();
                BitmapRecycler.recycle(bmpMask);
                // Unlike leftEyeTexture, this id is not cached and is deleted at the end of the
                // block.
                int rightEyeTexture = ApertureMenuState.loadTexture(bmp2);
                BitmapRecycler.recycle(bmp2);

                // right eyelid ring mask
                rectF = eyeBounds(currentPoints, rightLidIndices, normalizedFaceBounds, size);
                rectF.inset(-16, -16);
                bmpMask = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bmpMask);
                canvas.drawColor(Color.BLACK);
                wpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                wpaint.setAntiAlias(true);
                wpaint.setColor(Color.WHITE);
                wholePath = buildEyePath(currentPoints, normalizedFaceBounds, rightLidIndices, rectF, size);
                eyePath = buildEyePath(currentPoints, normalizedFaceBounds, rightIndices, rectF, size);
                wpaint.setStyle(Paint.Style.FILL);
                wholePath.op(eyePath, Path.Op.DIFFERENCE);
                canvas.drawPath(wholePath, wpaint);
                src = new Mat();
                Utils.bitmapToMat(bmpMask, src, true);
                Imgproc.GaussianBlur(src, src, new org.opencv.core.Size((11), (11)), (11 / 2.0F));
                bmp2 = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(src, bmp2);
                src.release();
                BitmapRecycler.recycle(bmpMask);
                int rightEyelashTexture = ApertureMenuState.loadTexture(bmp2);
                BitmapRecycler.recycle(bmp2);

                // combined mask of both eyelid areas, fitted into 320x320
                Float farawayLeftEyeSize2 = leftEyeSize(normalizedFaceBounds, size, currentPoints);
                Float farawayRightEyeSize2 = rightEyeSize(normalizedFaceBounds, size, currentPoints);
                org.opencv.core.Size hd = new org.opencv.core.Size(size.getWidth(), size.getHeight());
                RectF constraint = new RectF(0, 0, 320, 320);
                float aspect = (float) (hd.width / hd.height);
                org.opencv.core.Size container;
                if (aspect > constraint.width() / constraint.height()) {
                    container = new org.opencv.core.Size(constraint.width(), constraint.width() / aspect);
                } else {
                    container = new org.opencv.core.Size(constraint.height() * aspect, constraint.height());
                }
                Size dst = new Size((int) container.width, (int) container.height);
                bmpMask = Bitmap.createBitmap(dst.getWidth(), dst.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bmpMask);
                canvas.drawColor(Color.BLACK);
                wpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                wpaint.setAntiAlias(true);
                wpaint.setColor(Color.WHITE);
                // The all-zero rect means no offset: both lid paths are drawn at full-image
                // positions scaled to the reduced size.
                wholePath = buildEyePath(currentPoints, normalizedFaceBounds, indices2, new RectF(0, 0, 0, 0), dst);
                eyePath = buildEyePath(currentPoints, normalizedFaceBounds, rightLidIndices, new RectF(0, 0, 0, 0), dst);
                wpaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(wholePath, wpaint);
                canvas.drawPath(eyePath, wpaint);
                src = new Mat();
                Utils.bitmapToMat(bmpMask, src, true);
                // Dilates the mask and then blurs it lightly. Example: a larger mean radius of 40
                // gives blurRadius 6, so six dilations follow. Then r = 6, blurRadius2 = 3, which
                // is odd, and the Gaussian is 3x3. A radius of 100 gives 15, r is capped at 11,
                // and the kernel is 5.
                int blurRadius = (int) Math.round(Math.max(farawayRightEyeSize2, farawayLeftEyeSize2) * 0.15d);
                if (blurRadius > 1) {
                    Imgproc.dilate(src, src, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new org.opencv.core.Size(3, 3)), new Point(-1, -1), blurRadius);
                    double r = Math.min(blurRadius, 11);
                    int blurRadius2 = (int) (r / 2.0F);
                    if (blurRadius2 > 1) {
                        // kernel size must be odd
                        if (blurRadius2 % 2 != 1) {
                            blurRadius2--;
                        }
                        Imgproc.GaussianBlur(src, src, new org.opencv.core.Size(blurRadius2, blurRadius2), blurRadius2);
                    }
                }
                bmp2 = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(src, bmp2);
                src.release();
                BitmapRecycler.recycle(bmpMask);
                int centerTexture = ApertureMenuState.loadTexture(bmp2);
                BitmapRecycler.recycle(bmp2);
                GlTexture bufferedTexture;
                // Whitening and brightening run only if all five mask uploads returned real ids;
                // otherwise the texture passes through with the details and color results only.
                if (leftEyeTexture != -1 && leftEyelashTexture != -1 && rightEyeTexture != -1 && rightEyelashTexture != -1 && centerTexture != -1) {
                    // an eye counts as open when its opening is large enough relative to the reference distance
                    PointF point71 = normalizedPoint(currentPoints, 72, normalizedFaceBounds);
                    PointF point72 = normalizedPoint(currentPoints, 73, normalizedFaceBounds);
                    float n72 = (float) Math.sqrt(Math.pow(point71.x - point72.x, 2.0d) + Math.pow(point71.y - point72.y, 2.0d));
                    PointF point14B = normalizedPoint(currentPoints, 104, normalizedFaceBounds);
                    PointF point14C = normalizedPoint(currentPoints, 105, normalizedFaceBounds);
                    float openScope2 = n72 * 6.0F / (float) Math.sqrt(Math.pow(point14B.x - point14C.x, 2.0d) + Math.pow(point14B.y - point14C.y, 2.0d));
                    // rightMask gates the first pass of each later stage, which uses the leftEye
                    // masks, leftEyeLidIndices and leftProgress. leftMask gates the second pass,
                    // built from the right-side arrays.
                    int rightMask = openScope2 > 0.1d ? 1 : 0;
                    PointF point4B = normalizedPoint(currentPoints, 75, normalizedFaceBounds);
                    PointF point4C = normalizedPoint(currentPoints, 76, normalizedFaceBounds);

                    float n94 = (float) Math.sqrt(Math.pow(point4B.x - point4C.x, 2.0d) + Math.pow(point4B.y - point4C.y, 2.0d));
                    PointF point14D = normalizedPoint(currentPoints, 104, normalizedFaceBounds);
                    PointF point14E = normalizedPoint(currentPoints, 105, normalizedFaceBounds);

                    float openScope3 = n94 * 6.0F / (float) Math.sqrt(Math.pow(point14D.x - point14E.x, 2.0d) + Math.pow(point14D.y - point14E.y, 2.0d));
                    int leftMask = openScope3 > 0.1d ? 1 : 0;
                    // Whitening works on the lid ring masks and runs the passes back to back: the
                    // second pass reads the texture the first wrote, and each pass releases its
                    // input once drawn.
                    if (eyesInfo.whitenIntensity > 0.0f) {
                        if (rightMask != 0) {
                            EyesWhitenFilter whitenFilter = this.whitenFilter;
                            RectF rightContour = eyeBounds(currentPoints, leftEyeLidIndices, normalizedFaceBounds, size);
                            rightContour.inset(-16, -16);
                            whitenFilter.maskRect = rightContour;
                            EyesWhitenFilter whitenFilter2 = this.whitenFilter;
                            whitenFilter2.inputTexture = inputTexture.textureId;
                            whitenFilter2.maskTexture = leftEyelashTexture;
                            whitenFilter2.intensity = eyesInfo.whitenIntensity * leftProgress;
                            whitenFilter2.width = textureWidth;
                            whitenFilter2.height = textureHeight;
                            bufferedTexture = framebufferManager.obtainTexture(textureWidth, textureHeight);
                            framebufferManager.attachTexture(bufferedTexture);
                            this.whitenFilter.draw();
                            framebufferManager.bindFramebuffer();
                            inputTexture.release();
                        } else {
                            bufferedTexture = inputTexture;
                        }
                        if (leftMask != 0) {
                            EyesWhitenFilter whitenFilter = this.whitenFilter;
                            RectF leftContour = eyeBounds(currentPoints, rightEyeLidIndices, normalizedFaceBounds, size);
                            leftContour.inset(-16, -16);
                            whitenFilter.maskRect = leftContour;
                            EyesWhitenFilter whitenFilter2 = this.whitenFilter;
                            whitenFilter2.inputTexture = bufferedTexture.textureId;
                            whitenFilter2.maskTexture = rightEyelashTexture;
                            whitenFilter2.intensity = eyesInfo.whitenIntensity * rightProgress;
                            whitenFilter2.width = textureWidth;
                            whitenFilter2.height = textureHeight;
                            GlTexture bufferedTexture3 = framebufferManager.obtainTexture(textureWidth, textureHeight);
                            framebufferManager.attachTexture(bufferedTexture3);
                            this.whitenFilter.draw();
                            framebufferManager.bindFramebuffer();
                            bufferedTexture.release();
                            bufferedTexture = bufferedTexture3;
                        }
                        // Reads the whitened result back to a bitmap and writes it as a JPEG under
                        // the app files directory in temp/eyes, named by the current time in
                        // milliseconds.
                        Bitmap bitmap = bufferedTexture.readBitmap();
                        BitmapUtil.writeBitmapToFile(CommonUtils.appContext.getFilesDir().getAbsolutePath() + "/temp/eyes/" + System.currentTimeMillis() + ".jpg", bitmap);
                    } else {
                        bufferedTexture = inputTexture;
                    }
                    // Brightening chains the same way over bufferedTexture, using the eroded
                    // opening masks instead of the rings.
                    if (eyesInfo.brightenIntensity > 0.0f) {
                        if (rightMask != 0) {
                            MaskBlendFilter brushMask2 = brightenFilter;
                            RectF calMaskRect2 = eyeBounds(currentPoints, leftEyeIndices, normalizedFaceBounds, size);
                            calMaskRect2.inset(-16, -16);
                            brushMask2.maskRect = calMaskRect2;
                            GlTexture obtainTexture2 = framebufferManager.obtainTexture(textureWidth, textureHeight);
                            framebufferManager.attachTexture(obtainTexture2);
                            MaskBlendFilter brushMask3 = brightenFilter;
                            float intensity2 = eyesInfo.brightenIntensity * leftProgress;
                            brushMask3.applyBlend(bufferedTexture.textureId, intensity2, leftEyeTexture, textureWidth, textureHeight);
                            framebufferManager.bindFramebuffer();
                            bufferedTexture.release();
                            bufferedTexture = obtainTexture2;
                        }
                        if (leftMask != 0) {
                            MaskBlendFilter brushMask4 = brightenFilter;
                            RectF calMaskRect3 = eyeBounds(currentPoints, rightEyeIndices, normalizedFaceBounds, size);
                            calMaskRect3.inset(-16, -16);
                            brushMask4.maskRect = calMaskRect3;
                            GlTexture obtainTexture3 = framebufferManager.obtainTexture(textureWidth, textureHeight);
                            framebufferManager.attachTexture(obtainTexture3);
                            MaskBlendFilter brushMask5 = brightenFilter;
                            float intensity3 = eyesInfo.brightenIntensity * rightProgress;
                            brushMask5.applyBlend(bufferedTexture.textureId, intensity3, rightEyeTexture, textureWidth, textureHeight);
                            framebufferManager.bindFramebuffer();
                            bufferedTexture.release();
                            bufferedTexture = obtainTexture3;
                        }
                    }
                } else {
                    bufferedTexture = inputTexture;
                }
                // Deletes the four per-call masks, while the left opening mask remains owned by
                // cachedResources.
                inputTexture = bufferedTexture;
                deleteMask(leftEyelashTexture);
                deleteMask(rightEyeTexture);
                deleteMask(rightEyelashTexture);
                deleteMask(centerTexture);
            }
        }
        return inputTexture;
    }

    /**
     * Frees everything the class owns and nulls the fields. A later applyEyeEffects call rebuilds
     * the filters on demand, but eyeDetector must be assigned again first.
     */
    public final void release() {
        faceData = null;
        eyeDetector = null;
        // Deletes the cached left opening mask so no texture from the last frame outlives the
        // filters.
        Integer cachedLeftEyeTexture = cachedResources.remove(0);
        if (cachedLeftEyeTexture != null) {
            deleteMask(cachedLeftEyeTexture);
        }
        QuadFilter glFilter2 = warpParams;
        if (glFilter2 != null) {
            glFilter2.release();
            warpParams = null;
        }
        QuadRenderer glFilter3 = glFilter;
        if (glFilter3 != null) {
            glFilter3.release();
            glFilter = null;
        }
        MaskBlendFilter brushMask = brightenFilter;
        if (brushMask != null) {
            brushMask.release();
            brightenFilter = null;
        }
        IntensityFilter detail = detailsFilter;
        if (detail != null) {
            detail.release();
            detailsFilter = null;
        }
        EyesWhitenFilter whitenFilter2 = whitenFilter;
        if (whitenFilter2 != null) {
            whitenFilter2.release();
            whitenFilter = null;
        }
        FilterParams filter = colorFilter;
        if (filter != null) {
            // The field named width holds the color mask texture id loaded at creation, and -1
            // marks it as already freed.
            if (filter.width != -1) {
                GlResources.deleteTexture(filter.width);
                filter.width = -1;
            }
            ShaderFilter aShader = filter.sourceBuffer;
            if (aShader != null) {
                aShader.release();
                filter.sourceBuffer = null;
            }
            ShaderFilter aShader2 = filter.lookupTexture;
            if (aShader2 != null) {
                aShader2.release();
                filter.lookupTexture = null;
            }
            GLFrameBuffer texture = filter.stickerLayer;
            if (texture != null) {
                texture.releaseFrameBuffer();
                filter.stickerLayer = null;
            }
            colorFilter = null;
        }
    }
}
