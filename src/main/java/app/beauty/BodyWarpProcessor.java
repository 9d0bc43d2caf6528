/*
 * Applies pose-driven and user-defined body warps to GL textures; each draw method returns a
 * texture on which the caller holds one reference. drawArms, drawSlims, drawTaller and drawWaist
 * share one pattern: retain source, start a separate layer from CommonUtils.clearToGrayFrame, run
 * one pass per active body or slim that reads the previous layer into a texture from
 * framebufferManager, then combine source with the last layer through DualMaskSubtractFilter.
 * drawBoob chains two drawSlims calls and an optional mesh draw. initPrograms lazily builds the
 * shared filters; only drawBoob calls it, so it must run before the others. Per-body values go
 * into shared filter objects, so calls must not overlap.
 */
package app.beauty;

import app.face.ShrinkFilter;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Log;

import com.prilaren.beautycam.entity.ManualBoob;
import com.prilaren.beautycam.entity.ManualSlim;

import app.filter5.MeshGrid;
import app.filter5.LutRenderer;
import app.filter5.RenderPass;

import app.sydeza.WarpParams;
import app.sydeza.ModeWarpBinder;
import app.sydeza.SydeZaState;
import app.sydeza.SlimFilter;
import app.sydeza.SydeZaProgram;
import app.sydeza.SydeZaRenderer;
import app.sydeza.FaceLandmarkRenderer;
import app.sydeza.FaceMeshFilter;
import app.sydeza.FaceMeshFilterAlt;
import app.sydeza.FilterParams;
import app.sydeza.ShaderUniformBinder;

import app.dispatch6.CommonUtils;
import app.shader.asset.EncryptedAssetLoader;
import app.gl2.GlBuffers;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import app.gl5.ShaderProgram;
import app.pose.PoseSet;
import geometry2.GeometryUtils;
import geometry.PointMath;
import dispatch.DeviceUtils;
import filter.DualMaskSubtractFilter;
import egl.GlResources;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;

public final class BodyWarpProcessor {
    /**
     * These fields are filled by initPrograms and reused by every draw call; draw methods
     * overwrite their per-call values rather than allocating new filter objects.
     */
    public FaceMeshFilterAlt faceMeshFilterAlt;
    public FilterParams filterParams;
    /**
     * Supplies the textures each pass renders into and the final output textures; it is captured
     * from GlContext.currentManager on the first initPrograms call and never replaced afterwards.
     */
    public FramebufferManager framebufferManager;
    /**
     * Used by drawArms, drawSlims, drawTaller and drawWaist as the last pass, combining the source
     * texture with the accumulated layer.
     */
    public DualMaskSubtractFilter dualMaskFilter;
    public LutRenderer lutRenderer;
    public ShrinkFilter shrinkFilter;
    public SlimFilter slimFilter;
    public FaceLandmarkRenderer faceLandmarkRenderer;
    public SydeZaRenderer sydeZaRenderer;
    public SydeZaProgram sydeZaProgram;
    /**
     * Shared by every body in drawArms; its landmark, size and tmp arrays are overwritten for each
     * body before that body's pass.
     */
    public FaceMeshFilter faceMeshFilter;
    /**
     * Holds the mode, landmarks, size and strength of the current body in drawWaist, and maps
     * modes to render passes.
     */
    public SydeZaState sydeZaState;
    /**
     * Holds the current body's state in drawTaller; its strength is also read after the per-body
     * loop to decide on the extra clip pass.
     */
    public WarpParams warpParams;

    /**
     * For each body whose intensity is not near zero, fills a 32-float arm description from pose
     * landmarks and draws one pass with blurMask bound as freezeTexture. When intensities and
     * poseSet.count disagree it logs and returns source with an extra reference. If every
     * intensity is near zero the loop draws nothing, yet the final combine pass still runs on the
     * untouched starting layer.
     */
    public final GlTexture drawArms(GlTexture source, int w, int h, TextureCache.CachedTexture blurMask, PoseSet poseSet, float[] intensities) {
        GlTexture currentTexture;
        int i;
        if (intensities.length != poseSet.count) {
            Log.e("TAG", "armsDraw: bodyCount is not == intensity length");
            source.retain();
            return source;
        }
        // This reference is dropped at the end, after source has served as an input of the final
        // combine pass.
        source.retain();
        // Passes read and replace this layer; source itself is never sampled by them and only
        // meets the layer in the final combine.
        currentTexture = CommonUtils.clearToGrayFrame(this.framebufferManager);
        for (i = 0; i < intensities.length; i++) {
            // Bodies with near-zero intensity get no pass and leave the layer unchanged.
            if (!GeometryUtils.isNearZero(intensities[i])) {
                FaceMeshFilter mesh = this.faceMeshFilter;
                // All per-body values go into the single shared faceMeshFilter, overwriting the
                // previous body; the pass below uploads tmpBuffer32 and tmpPoint4 straight from
                // these fields, so they must be complete before drawing.
                Arrays.fill(mesh.tmpPoint4, 0.0f);
                mesh.width = w;
                mesh.height = h;
                // tmpPoint2 holds the left and right padding factors and tmpPoint4 the four scales
                // sent as slim_arm_scale; all start equal, so the side swap below leaves their
                // values as they are unless they are set per side.
                mesh.tmpPoint2[0] = 0.65f;
                mesh.tmpPoint2[1] = 0.65f;
                mesh.tmpPoint4[0] = intensities[i];
                mesh.tmpPoint4[1] = intensities[i];
                mesh.tmpPoint4[2] = intensities[i];
                mesh.tmpPoint4[3] = intensities[i];
                mesh.landmarks = poseSet.people[i];
                // Landmarks are fetched by fixed pose indices in left/right pairs; each result
                // carries a point and a visibility flag that decide the fallbacks and zeroed boxes
                // below.
                FaceMeshFilter.LandmarkPoint leftShoulderExt = mesh.getScaledLandmark(6);
                FaceMeshFilter.LandmarkPoint rightShoulderExt = mesh.getScaledLandmark(5);
                FaceMeshFilter.LandmarkPoint leftElbow = mesh.getScaledLandmark(8);
                FaceMeshFilter.LandmarkPoint rightElbow = mesh.getScaledLandmark(7);
                FaceMeshFilter.LandmarkPoint leftWrist = mesh.getScaledLandmark(10);
                FaceMeshFilter.LandmarkPoint rightWrist = mesh.getScaledLandmark(9);
                FaceMeshFilter.LandmarkPoint leftHip = mesh.getScaledLandmark(12);
                FaceMeshFilter.LandmarkPoint rightHip = mesh.getScaledLandmark(11);
                FaceMeshFilter.LandmarkPoint leftIndex = mesh.getScaledLandmark(4);
                FaceMeshFilter.LandmarkPoint rightIndex = mesh.getScaledLandmark(3);
                // A non-positive orientation of left hip, left shoulder and right shoulder counts
                // as reversed, and zero is treated the same as negative.
                float orientationCheck = GeometryUtils.orientation(leftHip.point, leftShoulderExt.point, rightShoulderExt.point);
                if (orientationCheck <= 0.0f) {
                    // Body faces the other way: swap sides and their parameters
                    FaceMeshFilter.swapPoints(leftShoulderExt, rightShoulderExt);
                    FaceMeshFilter.swapPoints(leftElbow, rightElbow);
                    FaceMeshFilter.swapPoints(leftWrist, rightWrist);
                    FaceMeshFilter.swapPoints(leftHip, rightHip);
                    FaceMeshFilter.swapPoints(leftIndex, rightIndex);
                    // orientationCheck is reused as the swap temporary; its orientation value is
                    // no longer needed after the test.
                    orientationCheck = mesh.tmpPoint4[0];
                    mesh.tmpPoint4[0] = mesh.tmpPoint4[2];
                    mesh.tmpPoint4[2] = orientationCheck;
                    orientationCheck = mesh.tmpPoint4[1];
                    mesh.tmpPoint4[1] = mesh.tmpPoint4[3];
                    mesh.tmpPoint4[3] = orientationCheck;
                    orientationCheck = mesh.tmpPoint2[0];
                    mesh.tmpPoint2[0] = mesh.tmpPoint2[1];
                    mesh.tmpPoint2[1] = orientationCheck;
                }
                // p5 and p6 keep the shoulder points as they are after any swap, so midpoints,
                // widths and angles below keep using them even after the shoulder landmarks are
                // moved.
                PointF p5 = rightShoulderExt.point;
                PointF p6 = leftShoulderExt.point;
                float torsoMinX;
                float torsoMaxX;
                float torsoMinY;
                float torsoMaxY;
                float armMinY;
                float armMaxX;
                float armMinX;
                float armMaxY;
                PointF furthestShoulder;
                PointF furthestHip;
                PointF referenceShoulder;
                PointF referenceHip;
                PointF shoulderVector;
                PointF armVector;
                PointF hipVector;
                PointF hipDist;
                PointF shoulderDist;
                float shoulderAngle;
                float hipAngle;
                GlTexture tempTex;
                // Only when both shoulders are visible are they moved, using parameters -0.03 and
                // 1.03 relative to p6 and p5; the moved points are what the shader buffer
                // receives.
                if (rightShoulderExt.visible && leftShoulderExt.visible) {
                    leftShoulderExt.point = PointMath.extendPoint(p6, -0.03f, p5);
                    rightShoulderExt.point = PointMath.extendPoint(p6, 1.03f, p5);
                }
                PointF midShoulder = DeviceUtils.lerpPoint(p6, 0.5f, p5);
                PointF midHip = DeviceUtils.lerpPoint(leftHip.point, 0.5f, rightHip.point);
                // torsoWidth is measured from the shoulder midpoint to the hip midpoint.
                float torsoWidth = DeviceUtils.pointDistance(midShoulder, midHip);
                float shoulderWidth = DeviceUtils.pointDistance(p6, p5);
                // ratio keeps the padding from collapsing when the shoulders are close together:
                // shoulders 100 apart with 300 from shoulder midpoint to hip midpoint give
                // max(100, 120) = 120, and torsoHeight = 120 × 0.65 = 78.
                float ratio = Math.max(shoulderWidth, torsoWidth * 0.4f);
                float torsoHeight = ratio * mesh.tmpPoint2[0];
                // The left box spans shoulder and elbow, plus the wrist when visible, then grows
                // by torsoHeight on every side; shoulder x 200 and elbow x 150 with padding 78
                // give x from 72 to 278. Without a visible shoulder and elbow the box is all
                // zeros.
                if (leftShoulderExt.visible && leftElbow.visible) {
                    torsoMinX = Math.min(leftShoulderExt.point.x, leftElbow.point.x);
                    torsoMaxX = Math.max(leftShoulderExt.point.x, leftElbow.point.x);
                    torsoMinY = Math.min(leftShoulderExt.point.y, leftElbow.point.y);
                    torsoMaxY = Math.max(leftShoulderExt.point.y, leftElbow.point.y);
                    if (leftWrist.visible) {
                        torsoMinX = Math.min(torsoMinX, leftWrist.point.x);
                        torsoMaxX = Math.max(torsoMaxX, leftWrist.point.x);
                        torsoMinY = Math.min(torsoMinY, leftWrist.point.y);
                        torsoMaxY = Math.max(torsoMaxY, leftWrist.point.y);
                    }
                    torsoMinX -= torsoHeight;
                    torsoMaxX += torsoHeight;
                    torsoMinY -= torsoHeight;
                    torsoMaxY = (torsoHeight + torsoMaxY);
                } else {
                    torsoMinY = 0.0f;
                    torsoMaxX = 0.0f;
                    torsoMinX = 0.0f;
                    torsoMaxY = 0.0f;
                }
                // Left block of slim_arm_param: indices 0-8 are shoulder, elbow and wrist as x, y
                // and visible (1 or 0), 9 the padding, 10-11 two angles, 12-15 the box as minX,
                // maxX, minY, maxY. Indices 16-31 repeat this layout for the right arm.
                mesh.tmpBuffer32[0] = leftShoulderExt.point.x;
                mesh.tmpBuffer32[1] = leftShoulderExt.point.y;
                mesh.tmpBuffer32[2] = leftShoulderExt.visible ? 1.0f : 0.0f;
                mesh.tmpBuffer32[3] = leftElbow.point.x;
                mesh.tmpBuffer32[4] = leftElbow.point.y;
                mesh.tmpBuffer32[5] = leftElbow.visible ? 1.0f : 0.0f;
                mesh.tmpBuffer32[6] = leftWrist.point.x;
                mesh.tmpBuffer32[7] = leftWrist.point.y;
                mesh.tmpBuffer32[8] = leftWrist.visible ? 1.0f : 0.0f;
                mesh.tmpBuffer32[9] = torsoHeight;
                // A hidden hip or index landmark is replaced by a point one unit along +y or -y
                // from the unmoved left shoulder, so each angle still has a direction to measure
                // against.
                if (leftHip.visible) {
                    furthestShoulder = leftHip.point;
                } else {
                    furthestShoulder = new PointF(p6.x, p6.y + 1.0f);
                }
                if (leftIndex.visible) {
                    furthestHip = leftIndex.point;
                } else {
                    furthestHip = new PointF(p6.x, p6.y - 1.0f);
                }
                // All three vectors start at the unmoved shoulder: elbow minus shoulder, hip minus
                // shoulder and index minus shoulder. shoulderAngle holds the hip-to-arm angle and
                // hipAngle the index-to-arm angle; both are limited to 0..π before storing.
                referenceShoulder = PointMath.subtractPoints(leftElbow.point, p6);
                referenceHip = PointMath.subtractPoints(furthestShoulder, p6);
                shoulderVector = PointMath.subtractPoints(furthestHip, p6);
                shoulderAngle = PointMath.angleBetween(referenceHip, referenceShoulder);
                hipAngle = PointMath.angleBetween(shoulderVector, referenceShoulder);
                mesh.tmpBuffer32[10] = PointMath.clampAngle(0.0f, 3.1415927f, shoulderAngle);
                mesh.tmpBuffer32[11] = PointMath.clampAngle(0.0f, 3.1415927f, hipAngle);
                mesh.tmpBuffer32[12] = torsoMinX;
                mesh.tmpBuffer32[13] = torsoMaxX;
                mesh.tmpBuffer32[14] = torsoMinY;
                mesh.tmpBuffer32[15] = torsoMaxY;
                // The right arm gets its own padding from tmpPoint2[1] with the same ratio.
                torsoHeight = ratio * mesh.tmpPoint2[1];
                if (rightShoulderExt.visible && rightElbow.visible) {
                    torsoMinX = Math.min(rightShoulderExt.point.x, rightElbow.point.x);
                    torsoMaxX = Math.max(rightShoulderExt.point.x, rightElbow.point.x);
                    torsoMinY = Math.min(rightShoulderExt.point.y, rightElbow.point.y);
                    torsoMaxY = Math.max(rightShoulderExt.point.y, rightElbow.point.y);
                    if (rightWrist.visible) {
                        torsoMinX = Math.min(torsoMinX, rightWrist.point.x);
                        torsoMaxX = Math.max(torsoMaxX, rightWrist.point.x);
                        torsoMinY = Math.min(torsoMinY, rightWrist.point.y);
                        torsoMaxY = Math.max(torsoMaxY, rightWrist.point.y);
                    }
                    // The right box is built the same way and lands in slots 28-31 in the same
                    // minX, maxX, minY, maxY order as the left box.
                    armMinY = torsoMinY - torsoHeight;
                    armMaxY = torsoMaxY + torsoHeight;
                    armMinX = torsoMinX - torsoHeight;
                    armMaxX = torsoMaxX + torsoHeight;
                } else {
                    armMaxX = 0.0f;
                    armMinX = 0.0f;
                    armMinY = 0.0f;
                    armMaxY = 0.0f;
                }
                mesh.tmpBuffer32[16] = rightShoulderExt.point.x;
                mesh.tmpBuffer32[17] = rightShoulderExt.point.y;
                mesh.tmpBuffer32[18] = rightShoulderExt.visible ? 1.0f : 0.0f;
                mesh.tmpBuffer32[19] = rightElbow.point.x;
                mesh.tmpBuffer32[20] = rightElbow.point.y;
                mesh.tmpBuffer32[21] = rightElbow.visible ? 1.0f : 0.0f;
                mesh.tmpBuffer32[22] = rightWrist.point.x;
                mesh.tmpBuffer32[23] = rightWrist.point.y;
                mesh.tmpBuffer32[24] = rightWrist.visible ? 1.0f : 0.0f;
                mesh.tmpBuffer32[25] = torsoHeight;
                // Same fallbacks as the left side, taken from p5; shoulderVector is reused here
                // for the right index direction.
                if (rightHip.visible) {
                    hipVector = rightHip.point;
                } else {
                    hipVector = new PointF(p5.x, p5.y + 1.0f);
                }
                if (rightIndex.visible) {
                    shoulderVector = rightIndex.point;
                } else {
                    shoulderVector = new PointF(p5.x, p5.y - 1.0f);
                }
                armVector = PointMath.subtractPoints(rightElbow.point, p5);
                hipDist = PointMath.subtractPoints(hipVector, p5);
                shoulderDist = PointMath.subtractPoints(shoulderVector, p5);
                // Slot 26 gets the hip-to-arm angle and slot 27 the index-to-arm angle, matching
                // slots 10 and 11 on the left.
                hipAngle = PointMath.angleBetween(hipDist, armVector);
                shoulderAngle = PointMath.angleBetween(shoulderDist, armVector);
                mesh.tmpBuffer32[26] = PointMath.clampAngle(0.0f, 3.1415927f, hipAngle);
                mesh.tmpBuffer32[27] = PointMath.clampAngle(0.0f, 3.1415927f, shoulderAngle);
                mesh.tmpBuffer32[28] = armMinX;
                mesh.tmpBuffer32[29] = armMaxX;
                mesh.tmpBuffer32[30] = armMinY;
                mesh.tmpBuffer32[31] = armMaxY;
                // The target texture is obtained for the current layer while the current layer is
                // bound for reading, so each pass reads one texture and writes another.
                tempTex = this.framebufferManager.acquireTextureFor(currentTexture);
                this.framebufferManager.attachTexture(tempTex);
                FaceMeshFilter armFilter = this.faceMeshFilter;
                int freezeTextureId = blurMask.textureId;
                ShaderProgram armProgram = armFilter.program;
                armProgram.use();
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glUniform1i(armProgram.getUniformLocation("inputImageTexture"), 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currentTexture.textureId);
                // The layer is sampled with nearest filtering, while blurMask on unit 1 uses
                // linear filtering; both clamp at the edges.
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glUniform1i(armProgram.getUniformLocation("freezeTexture"), 1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, freezeTextureId);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                // Identity matrices leave the quad positions and texture coordinates unchanged.
                GLES20.glUniformMatrix4fv(armFilter.program.getUniformLocation("vertexMatrix"), 1, false, GlBuffers.identityMatrix, 0);
                GLES20.glUniformMatrix4fv(armFilter.program.getUniformLocation("textureMatrix"), 1, false, GlBuffers.identityMatrix, 0);
                // resolution is the w and h stored on the filter above; slim_arm_param gets all 32
                // floats and slim_arm_scale the four scales.
                armProgram.setUniform2f("resolution", armFilter.width, armFilter.height);
                armProgram.setUniform1fv("slim_arm_param", armFilter.tmpBuffer32);
                armProgram.setUniform1fv("slim_arm_scale", armFilter.tmpPoint4);
                armProgram.setVertexAttribBuffer("position", GlBuffers.positionBuffer);
                armProgram.setVertexAttribBuffer("texCoord", GlBuffers.texCoordBuffer);
                // Four vertices drawn as a triangle strip form a single quad from
                // GlBuffers.positionBuffer.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                // After the draw, bindFramebuffer runs before the old layer is released, and the
                // new texture becomes the input for the next body.
                this.framebufferManager.bindFramebuffer();
                currentTexture.release();
                currentTexture = tempTex;
            }
        }
        // The combine pass gets source as its first texture and the accumulated layer as its
        // second; swapping the ids would change which texture plays which role in the filter.
        TextureCache.CachedTexture finalTexture = this.framebufferManager.obtainTexture(w, h);
        this.framebufferManager.attachTexture(finalTexture);
        this.dualMaskFilter.apply(source.textureId, currentTexture.textureId);
        this.framebufferManager.bindFramebuffer();
        // Releasing the last layer and the reference taken on source leaves the caller holding
        // only finalTexture.
        currentTexture.release();
        source.release();
        return finalTexture;
    }

    /**
     * Creates each missing filter once and keeps existing ones, so repeated calls cost only null
     * checks. It compiles shader programs and queries GL locations, so a GL context must be
     * current on the calling thread. lutRenderer is built with framebufferManager, so that manager
     * has to be set first, as it is here.
     */
    public final void initPrograms() {
        if (this.sydeZaState == null) {
            this.sydeZaState = new SydeZaState();
        }
        if (this.faceMeshFilterAlt == null) {
            this.faceMeshFilterAlt = new FaceMeshFilterAlt();
        }
        if (this.filterParams == null) {
            FilterParams filterParams = new FilterParams();
            new RectF();
            // The program id is stored in mode; its fragment source passes through
            // CommonUtils.injectShaderFunctions, and the same vertex asset is used for the slim
            // and body programs below.
            filterParams.mode = GlBuffers.createProgram(EncryptedAssetLoader.loadShaderAsset("720864030f394816242a5d668023a50b"),
                    CommonUtils.injectShaderFunctions(EncryptedAssetLoader.loadShaderAsset("5f47713ba231311022db7ea23966c726")));
            // Locations are looked up but not kept
            GLES20.glGetAttribLocation(filterParams.mode, "position");
            GLES20.glGetAttribLocation(filterParams.mode, "texCoord");
            GLES20.glGetUniformLocation(filterParams.mode, "vertexMatrix");
            GLES20.glGetUniformLocation(filterParams.mode, "textureMatrix");
            GLES20.glGetUniformLocation(filterParams.mode, "inputImageTexture");
            GLES20.glGetUniformLocation(filterParams.mode, "topLeft");
            GLES20.glGetUniformLocation(filterParams.mode, "bottomRight");
            GLES20.glGetUniformLocation(filterParams.mode, "radian");
            GLES20.glGetUniformLocation(filterParams.mode, "intensity");
            GLES20.glGetUniformLocation(filterParams.mode, "aspectRatio");
            this.filterParams = filterParams;
        }
        if (this.slimFilter == null) {
            SlimFilter filter = new SlimFilter();
            filter.slimRect = new RectF();
            filter.program = GlBuffers.createProgram(EncryptedAssetLoader.loadShaderAsset("720864030f394816242a5d668023a50b"),
                    CommonUtils.injectShaderFunctions(EncryptedAssetLoader.loadShaderAsset("e4680fd755dceabe460a31469237e644")));
            // Every location is kept on the filter, and drawSlims uses these stored values instead
            // of looking names up per frame.
            filter.positionLocation = GLES20.glGetAttribLocation(filter.program, "position");
            filter.texCoordLocation = GLES20.glGetAttribLocation(filter.program, "texCoord");
            filter.vertexMatrixLocation = GLES20.glGetUniformLocation(filter.program, "vertexMatrix");
            filter.textureMatrixLocation = GLES20.glGetUniformLocation(filter.program, "textureMatrix");
            filter.inputTextureLocation = GLES20.glGetUniformLocation(filter.program, "inputImageTexture");
            filter.topLeftLocation = GLES20.glGetUniformLocation(filter.program, "topLeft");
            filter.bottomRightLocation = GLES20.glGetUniformLocation(filter.program, "bottomRight");
            filter.radianLocation = GLES20.glGetUniformLocation(filter.program, "radian");
            filter.scaleLocation = GLES20.glGetUniformLocation(filter.program, "scale");
            filter.ratioLocation = GLES20.glGetUniformLocation(filter.program, "ratio");
            this.slimFilter = filter;
        }
        if (this.dualMaskFilter == null) {
            this.dualMaskFilter = new DualMaskSubtractFilter(2);
        }
        if (this.faceLandmarkRenderer == null) {
            this.faceLandmarkRenderer = new FaceLandmarkRenderer();
        }
        if (this.sydeZaProgram == null) {
            this.sydeZaProgram = new SydeZaProgram();
        }
        if (this.faceMeshFilter == null) {
            this.faceMeshFilter = new FaceMeshFilter();
        }
        // Handles are paired with uniforms by the strings below, not by the field names. For
        // instance, jawLoc holds belly_param, so go by the string when editing.
        if (this.sydeZaRenderer == null) {
            SydeZaRenderer renderer = new SydeZaRenderer();
            renderer.leftEyeShape = new float[8];
            renderer.rightEyeShape = new float[2];
            renderer.pupil1Shape = new float[5];
            renderer.pupil2Shape = new float[5];
            renderer.brow1Shape = new float[3];
            renderer.brow2Shape = new float[3];
            renderer.chinPoints = new float[2];
            renderer.chinParams = new float[3];
            renderer.cheekPoints = new float[6];
            renderer.cheekParams = new float[6];
            renderer.cheekRadius = new float[3];
            renderer.jawShape = new float[4];
            // Only the program and its locations are set here; the float arrays above start as
            // zeros.
            renderer.programId = GlBuffers.createProgram(EncryptedAssetLoader.loadShaderAsset("720864030f394816242a5d668023a50b"),
                    CommonUtils.injectShaderFunctions(EncryptedAssetLoader.loadShaderAsset("e3779a8802a8c23cd3d2b4a13ad876bf")));
            renderer.positionAttrib = GLES20.glGetAttribLocation(renderer.programId, "position");
            renderer.texCoordAttrib = GLES20.glGetAttribLocation(renderer.programId, "texCoord");
            renderer.posMatrixLoc = GLES20.glGetUniformLocation(renderer.programId, "vertexMatrix");
            renderer.texMatrixLoc = GLES20.glGetUniformLocation(renderer.programId, "textureMatrix");
            renderer.inputTextureLoc = GLES20.glGetUniformLocation(renderer.programId, "inputImageTexture");
            renderer.resolutionLoc = GLES20.glGetUniformLocation(renderer.programId, "resolution");
            renderer.jawLoc = GLES20.glGetUniformLocation(renderer.programId, "belly_param");
            renderer.jawIntensityLoc = GLES20.glGetUniformLocation(renderer.programId, "belly_scale");
            renderer.brow1Loc = GLES20.glGetUniformLocation(renderer.programId, "breast_left_param");
            renderer.brow2Loc = GLES20.glGetUniformLocation(renderer.programId, "breast_right_param");
            renderer.browIntensityLoc = GLES20.glGetUniformLocation(renderer.programId, "breast_scale");
            renderer.chinPointsLoc = GLES20.glGetUniformLocation(renderer.programId, "hip_center");
            renderer.chinParamsLoc = GLES20.glGetUniformLocation(renderer.programId, "hip_size_radian");
            renderer.chinIntensityLoc = GLES20.glGetUniformLocation(renderer.programId, "hip_scale");
            renderer.cheekPointsLoc = GLES20.glGetUniformLocation(renderer.programId, "neck_center");
            renderer.cheekParamsLoc = GLES20.glGetUniformLocation(renderer.programId, "neck_offset");
            renderer.cheekRadiusLoc = GLES20.glGetUniformLocation(renderer.programId, "neck_radius");
            renderer.cheekIntensityLoc = GLES20.glGetUniformLocation(renderer.programId, "neck_scale");
            renderer.leftEyeLoc = GLES20.glGetUniformLocation(renderer.programId, "shoulder_left_param");
            renderer.rightEyeLoc = GLES20.glGetUniformLocation(renderer.programId, "shoulder_right_param");
            renderer.eyeIntensityLoc = GLES20.glGetUniformLocation(renderer.programId, "shoulder_scale");
            renderer.pupil1Loc = GLES20.glGetUniformLocation(renderer.programId, "angleshoulder_left_params");
            renderer.pupil2Loc = GLES20.glGetUniformLocation(renderer.programId, "angleshoulder_right_params");
            renderer.pupilIntensityLoc = GLES20.glGetUniformLocation(renderer.programId, "angleshoulder_scale");
            renderer.freezeTextureLoc = GLES20.glGetUniformLocation(renderer.programId, "freezeTexture");
            this.sydeZaRenderer = renderer;
        }
        if (this.shrinkFilter == null) {
            this.shrinkFilter = new ShrinkFilter();
        }
        if (this.framebufferManager == null) {
            this.framebufferManager = GlContext.currentManager();
        }
        if (this.lutRenderer == null) {
            this.lutRenderer = new LutRenderer(this.framebufferManager);
        }
        if (this.warpParams == null) {
            this.warpParams = new WarpParams();
        }
    }

    /**
     * Applies the left slims, then the right slims, then optionally warps the result with a grid
     * taken from boob. The unwarped result is returned when boob is null, MeshGrid.vertices is
     * null, or the intensity is near zero without isSelfUse; otherwise a new w × h texture is.
     * Each branch leaves the caller with exactly one reference on the returned texture.
     */
    public final GlTexture drawBoob(GlTexture source, int w, int h, ArrayList leftSlims, ArrayList rightSlims, ManualBoob boob) {
        // source is retained across initPrograms and the left pass and released once the left
        // result exists; drawSlims takes its own reference on its input.
        source.retain();
        initPrograms();
        GlTexture leftDraw = drawSlims(source, w, h, leftSlims);
        source.release();
        // The right slims read the left result, which is released right after since drawSlims has
        // finished with it.
        GlTexture rightDraw = drawSlims(leftDraw, w, h, rightSlims);
        leftDraw.release();
        GlTexture finalDraw;
        if (boob == null) {
            rightDraw.retain();
            finalDraw = rightDraw;
        } else {
            // This extra reference is balanced by the release at the end of the method; on the
            // warp path the earlier release also drops the reference drawSlims returned.
            rightDraw.retain();
            if (MeshGrid.vertices != null) {
                if (!GeometryUtils.isNearZero(boob.getIntensity()) || boob.isSelfUse()) {
                    int i;
                    int q;
                    ShrinkFilter sf = this.shrinkFilter;
                    float[][][] tareGrid = boob.getVertices();
                    // The grid has 126 × 126 points and so 125 × 125 cells; two triangles of three
                    // x,y pairs per cell give 125 × 125 × 2 × 6 = 187500 floats.
                    // boob.getVertices() must be at least 126 × 126 × 2, or the copy throws an
                    // index exception.
                    int gSize = 126;
                    int numQuads = 125;
                    float[][][] coordinateGrid = (float[][][]) Array.newInstance(Float.TYPE, new int[]{126, 126, 2});
                    float[] unpackedVertices = new float[187500];
                    // Map grid coordinates from [0, 1] to [-1, 1]
                    int gx = 0;
                    while (gx < gSize) {
                        for (int gy = 0; gy < gSize; gy++) {
                            // For instance 0.25 becomes -0.5 and 1.0 stays 1.0.
                            coordinateGrid[gx][gy][0] = (tareGrid[gx][gy][0] * 2.0f) - 1.0f;
                            coordinateGrid[gx][gy][1] = (tareGrid[gx][gy][1] * 2.0f) - 1.0f;
                        }
                        gx++;
                    }
                    // Two triangles per grid cell, as (row, column) offsets of their corners
                    int[][] trianglePairs = new int[][]{new int[]{0, 0, 1, 0, 0, 1}, new int[]{1, 0, 0, 1, 1, 1}};
                    i = 0;
                    // Cells are visited row by row, gx then gy, so without an early stop triangle
                    // t of cell (gx, gy) starts at float (gx × 125 + gy) × 12 + t × 6.
                    for (gx = 0; gx < numQuads; gx++) {
                        for (int gy = 0; gy < numQuads; gy++) {
                            for (q = 0; q < 2; q++) {
                                int[] offsets = trianglePairs[q];
                                float[] p1 = coordinateGrid[gx + offsets[0]][gy + offsets[1]];
                                unpackedVertices[i] = p1[0];
                                unpackedVertices[i + 1] = p1[1];
                                float[] p2 = coordinateGrid[gx + offsets[2]][gy + offsets[3]];
                                unpackedVertices[i + 2] = p2[0];
                                unpackedVertices[i + 3] = p2[1];
                                float[] p3 = coordinateGrid[gx + offsets[4]][gy + offsets[5]];
                                unpackedVertices[i + 4] = p3[0];
                                unpackedVertices[i + 5] = p3[1];
                                i += 6;
                                // Output stops once MeshGrid.quadCount triangles are written.
                                // Any floats past that point stay 0.
                                if (i >= MeshGrid.quadCount * 6) {
                                    break;
                                }
                            }
                            // The same bound is tested at each loop level so that one hit ends all
                            // three loops.
                            if (i >= MeshGrid.quadCount * 6) {
                                break;
                            }
                        }
                        if (i >= MeshGrid.quadCount * 6) {
                            break;
                        }
                    }
                    // positions take the grid built above; texCoords come from the shared
                    // MeshGrid.vertices when it is present.
                    sf.positions = unpackedVertices;
                    if (MeshGrid.vertices == null) {
                        sf.texCoords = ShrinkFilter.QUAD_TEX_COORDS.clone();
                    } else {
                        sf.texCoords = MeshGrid.vertices;
                    }
                    finalDraw = this.framebufferManager.obtainTexture(w, h);
                    this.framebufferManager.attachTexture(finalDraw);
                    // The shrink filter draws rightDraw using these positions and texture
                    // coordinates into finalDraw.
                    this.shrinkFilter.drawFrame(rightDraw.textureId, w, h);
                    this.framebufferManager.bindFramebuffer();
                    rightDraw.release();
                } else {
                    finalDraw = rightDraw;
                }
            } else {
                finalDraw = rightDraw;
            }
        }
        rightDraw.release();
        return finalDraw;
    }

    /**
     * Runs one pass per ManualSlim with intensity not near zero, each supplying a rectangle, an
     * angle and a strength, then combines as drawArms does. An empty list logs an error and
     * returns source with an extra reference. Elements are cast to ManualSlim, so any other
     * element type throws ClassCastException. If no slim passes the intensity test, the combine
     * still runs on the untouched starting layer.
     */
    public final GlTexture drawSlims(GlTexture source, int w, int h, ArrayList slims) {
        SlimFilter runner;
        if (slims.isEmpty()) {
            Log.e("TAG", "manualSlims: is null");
            source.retain();
            return source;
        }
        source.retain();
        GlTexture currentTexture = CommonUtils.clearToGrayFrame(this.framebufferManager);
        for (int i = 0; i < slims.size(); i++) {
            ManualSlim slim = (ManualSlim) slims.get(i);
            if (!GeometryUtils.isNearZero(slim.getIntensity())) {
                runner = this.slimFilter;
                // RectF.set copies the four values into the filter's own rectangle rather than
                // sharing the slim's object.
                runner.slimRect.set(slim.getSlimRect());
                runner.radian = slim.getRadian();
                runner.intensity = slim.getIntensity();
                // ratio is width over height in floats, e.g. 1080 / 1920 = 0.5625, uploaded as the
                // ratio uniform.
                runner.ratio = ((float) w) / ((float) h);
                GlTexture tempTexture = this.framebufferManager.acquireTextureFor(currentTexture);
                this.framebufferManager.attachTexture(tempTexture);
                SlimFilter sf = this.slimFilter;
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glUseProgram(sf.program);
                GLES20.glUniformMatrix4fv(sf.vertexMatrixLocation, 1, false, GlBuffers.identityMatrix, 0);
                GLES20.glUniformMatrix4fv(sf.textureMatrixLocation, 1, false, GlBuffers.identityMatrix, 0);
                GLES20.glUniform2f(sf.topLeftLocation, sf.slimRect.left, sf.slimRect.top);
                GLES20.glUniform2f(sf.bottomRightLocation, sf.slimRect.right, sf.slimRect.bottom);
                // The angle is negated on upload, so the shader receives the opposite sign of
                // getRadian.
                GLES20.glUniform1f(sf.radianLocation, -sf.radian);
                GLES20.glUniform1f(sf.scaleLocation, sf.intensity);
                GLES20.glUniform1f(sf.ratioLocation, sf.ratio);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glUniform1i(sf.inputTextureLocation, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, currentTexture.textureId);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                // Attributes are bound by stored location with stride 8, two floats of 4 bytes per
                // vertex, and disabled again after the draw.
                GLES20.glEnableVertexAttribArray(sf.positionLocation);
                GLES20.glEnableVertexAttribArray(sf.texCoordLocation);
                GLES20.glVertexAttribPointer(sf.positionLocation, 2, GLES20.GL_FLOAT, false, 8, GlBuffers.positionBuffer);
                GLES20.glVertexAttribPointer(sf.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, GlBuffers.texCoordBuffer);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDisableVertexAttribArray(sf.positionLocation);
                GLES20.glDisableVertexAttribArray(sf.texCoordLocation);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glUseProgram(0);
                // A GL error after the pass is logged under the SlimFilter class name but does not
                // stop the loop.
                int uiError = GLES20.glGetError();
                if (uiError != 0) {
                    Log.e(SlimFilter.class.getSimpleName(), "" + uiError);
                }
                this.framebufferManager.bindFramebuffer();
                currentTexture.release();
                currentTexture = tempTexture;
            }
        }
        TextureCache.CachedTexture finalTexture = this.framebufferManager.obtainTexture(w, h);
        this.framebufferManager.attachTexture(finalTexture);
        this.dualMaskFilter.apply(source.textureId, currentTexture.textureId);
        this.framebufferManager.bindFramebuffer();
        currentTexture.release();
        source.release();
        return finalTexture;
    }

    /**
     * Runs one pass per body with intensity not near zero, placing three Y positions derived from
     * shoulder and hip landmarks into warpParams.paramsBuffer, then may run one extra pass driven
     * by clipY. Mismatched counts, or all intensities near zero, return source with an extra
     * reference and skip the combine pass, unlike drawArms and drawSlims.
     */
    public final GlTexture drawTaller(GlTexture source, int w, int h, TextureCache.CachedTexture blurMask, PoseSet poseSet, float[] intensities) {
        if (intensities.length != poseSet.count) {
            Log.e("TAG", "tallerDraw: bodyCount is not == intensity length");
            source.retain();
            return source;
        }
        boolean needsProcessing = false;
        for (float intensity : intensities) {
            if (!GeometryUtils.isNearZero(intensity)) {
                needsProcessing = true;
                break;
            }
        }
        if (!needsProcessing) {
            source.retain();
            return source;
        }
        source.retain();
        TextureCache.CachedTexture currentTexture = CommonUtils.clearToGrayFrame(this.framebufferManager);
        for (int i = 0; i < intensities.length; i++) {
            if (!GeometryUtils.isNearZero(intensities[i])) {
                WarpParams tp = this.warpParams;
                // Per-body values overwrite the shared warpParams before landmarks are read back
                // from it.
                tp.landmarks = poseSet.people[i];
                tp.width = w;
                tp.height = h;
                tp.scale = intensities[i];
                TextureCache.CachedTexture tempTexture = this.framebufferManager.acquireTextureFor(currentTexture);
                this.framebufferManager.attachTexture(tempTexture);
                WarpParams run = this.warpParams;
                PointF leftShoulder = run.getScaledLandmark(6);
                PointF rightShoulder = run.getScaledLandmark(5);
                PointF leftHip = run.getScaledLandmark(12);
                PointF rightHip = run.getScaledLandmark(11);
                // shoulderCenter and hipCenter use parameter 0.5 between the paired landmarks; the
                // top and bottom points use parameters 0.6 and 2.6 between those two centres.
                PointF shoulderCenter = GeometryUtils.extendPoint(leftShoulder, 0.5f, rightShoulder);
                PointF hipCenter = GeometryUtils.extendPoint(leftHip, 0.5f, rightHip);
                PointF compressedTop = GeometryUtils.extendPoint(shoulderCenter, 0.6f, hipCenter);
                PointF elongatedBottom = GeometryUtils.extendPoint(shoulderCenter, 2.6f, hipCenter);
                // The top Y is kept within 10 % to 90 % of the height and the bottom within the
                // image: with h 1000, a top of 50 becomes 100 and a bottom of 1200 becomes 1000.
                float clampedTopY = GeometryUtils.clamp(compressedTop.y, run.height * 0.1f, run.height * 0.9f);
                float clampedBottomY = GeometryUtils.clamp(elongatedBottom.y, 0.0f, (float) run.height);
                float calculatedMidY = GeometryUtils.interpolate(clampedTopY, clampedBottomY, 0.24f);
                // With top 420 and bottom 820, the height term is 400 × 0.16 = 64; a mid value of
                // 516 would make the width term -(96 × 0.06) = -5.76.
                float calculatedHeight = (clampedBottomY - clampedTopY) * 0.16f;
                float calculatedWidth = -(calculatedMidY - clampedTopY) * 0.06f;
                // paramsBuffer holds three (y, value) pairs: top with 0, mid with the width term,
                // bottom with the height term.
                run.paramsBuffer[0] = clampedTopY;
                run.paramsBuffer[1] = 0.0f;
                run.paramsBuffer[2] = calculatedMidY;
                run.paramsBuffer[3] = calculatedWidth;
                run.paramsBuffer[4] = clampedBottomY;
                run.paramsBuffer[5] = calculatedHeight;
                // Only a negative scale yields a positive strength, scaled by the height term
                // relative to the image height: scale -0.5 with height term 64 and h 1000 gives
                // 0.5 × 0.064 = 0.032. A zero or positive scale sets it to 0.
                if (run.scale < 0.0f) {
                    run.strength = Math.abs(run.scale) * (calculatedHeight / run.height);
                } else {
                    run.strength = 0.0f;
                }
                RenderPass renderPass = run.faceProgram;
                // A new binder is attached for each body so the pass reads this body's layer and
                // blurMask; drawSelf then renders into tempTexture, attached above.
                renderPass.drawer = new ShaderUniformBinder(run, currentTexture, blurMask);
                renderPass.drawSelf();
                this.framebufferManager.bindFramebuffer();
                currentTexture.release();
                currentTexture = tempTexture;
            }
        }
        // strength is overwritten by every processed body, so this test and the clipY value
        // reflect the last body with intensity not near zero.
        if (this.warpParams.strength > 0.0f) {
            TextureCache.CachedTexture tempTexture = this.framebufferManager.acquireTextureFor(currentTexture);
            this.framebufferManager.attachTexture(tempTexture);
            WarpParams p = this.warpParams;
            // The clip RenderPass is built on first use and kept on warpParams, and its
            // ShaderProgram is created separately when still missing.
            if (p.program == null) {
                p.program = new RenderPass(EncryptedAssetLoader.loadShaderAsset("5f51d4a7fab77f68849317e9d2786673"), CommonUtils.injectShaderFunctions(EncryptedAssetLoader.loadShaderAsset("a42fd946cbbd39e040a1d4322f2cf1a4")));
            }
            RenderPass clipPass = p.program;
            if (clipPass.program == null) {
                clipPass.program = new ShaderProgram(clipPass.vertexShader, clipPass.fragmentShader);
            }
            // Attribute locations are looked up by name on every call, and the quad comes from
            // GlResources buffers with stride 8.
            int program = p.program.program.program;
            GLES20.glUseProgram(program);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            int ph = GLES20.glGetAttribLocation(program, "position");
            int th = GLES20.glGetAttribLocation(program, "texCoord");
            GLES20.glEnableVertexAttribArray(ph);
            GLES20.glVertexAttribPointer(ph, 2, GLES20.GL_FLOAT, false, 8, GlResources.positionBuffer);
            GLES20.glEnableVertexAttribArray(th);
            GLES20.glVertexAttribPointer(th, 2, GLES20.GL_FLOAT, false, 8, GlResources.texCoordBuffer);
            ShaderProgram inputShader = p.program.program;
            int inputTextureId = currentTexture.textureId;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glUniform1i(inputShader.getUniformLocation("inputImageTexture"), 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTextureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            ShaderProgram freezeShader = p.program.program;
            int freezeTextureId = blurMask.textureId;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glUniform1i(freezeShader.getUniformLocation("freezeTexture"), 1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, freezeTextureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // clipY receives the strength left by the loop, which is positive here.
            p.program.program.setUniform1f("clipY", p.strength);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(ph);
            GLES20.glDisableVertexAttribArray(th);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUseProgram(0);
            this.framebufferManager.bindFramebuffer();
            currentTexture.release();
            currentTexture = tempTexture;
        }
        // Same combine and cleanup as drawArms: source and the final layer go into a new w × h
        // texture.
        TextureCache.CachedTexture finalTexture = this.framebufferManager.obtainTexture(w, h);
        this.framebufferManager.attachTexture(finalTexture);
        this.dualMaskFilter.apply(source.textureId, currentTexture.textureId);
        this.framebufferManager.bindFramebuffer();
        currentTexture.release();
        source.release();
        return finalTexture;
    }

    /**
     * Runs one pass per body with intensity not near zero, choosing a shader program by
     * waistIntensity, then combines as drawArms does. Mismatched counts log and return source with
     * an extra reference; all-zero intensities still run the combine on the untouched starting
     * layer.
     */
    public final GlTexture drawWaist(GlTexture source, int w, int h, TextureCache.CachedTexture blurMask, PoseSet poseSet, float[] intensities, int waistIntensity) {
        if (intensities.length != poseSet.count) {
            Log.e("TAG", "waistDraw: bodyCount is not == intensity length");
            source.retain();
            return source;
        }
        source.retain();
        TextureCache.CachedTexture currentTexture = CommonUtils.clearToGrayFrame(this.framebufferManager);
        for (int i = 0; i < intensities.length; i++) {
            if (!GeometryUtils.isNearZero(intensities[i])) {
                SydeZaState pc = this.sydeZaState;
                // Map the requested waist option to the shader mode
                int mode;
                // Options 0, 1, 2 and 3 select modes 2, 0, 1 and 3; any other value falls back to
                // mode 0.
                switch (waistIntensity) {
                    case 0:
                        mode = 2;
                        break;
                    case 1:
                        mode = 0;
                        break;
                    case 2:
                        mode = 1;
                        break;
                    case 3:
                        mode = 3;
                        break;
                    default:
                        mode = 0;
                        break;
                }
                pc.mode = mode;
                pc.landmarks = poseSet.people[i];
                pc.width = w;
                pc.height = h;
                pc.strength = intensities[i];
                TextureCache.CachedTexture tempTexture = this.framebufferManager.acquireTextureFor(currentTexture);
                this.framebufferManager.attachTexture(tempTexture);
                SydeZaState state = this.sydeZaState;
                // A mode with no program uses the mode 0 program, so programsByMode must hold an
                // entry for 0 whenever the chosen mode is missing.
                RenderPass renderPass = state.programsByMode.get(state.mode);
                if (renderPass == null) {
                    renderPass = state.programsByMode.get(0);
                }
                // The binder receives the shared state holding this body's mode, landmarks, size
                // and strength, plus the current layer and blurMask.
                renderPass.drawer = new ModeWarpBinder(state, currentTexture, blurMask);
                renderPass.drawSelf();
                this.framebufferManager.bindFramebuffer();
                currentTexture.release();
                currentTexture = tempTexture;
            }
        }
        TextureCache.CachedTexture finalTexture = this.framebufferManager.obtainTexture(w, h);
        this.framebufferManager.attachTexture(finalTexture);
        this.dualMaskFilter.apply(source.textureId, currentTexture.textureId);
        this.framebufferManager.bindFramebuffer();
        currentTexture.release();
        source.release();
        return finalTexture;
    }
}
