/*
 * Applies face reshaping to a GL texture for one detected face. It reads that face's block from a
 * packed float array and solves a face mesh into faceModel. It then runs up to six reshape passes
 * through reshapeFilter (brow, cheek, forehead, jaw, mouth, nose), each drawing into a new texture
 * from the current framebuffer manager. stereoInfo holds the switches and per-region intensities.
 * The filters are created lazily on first use and torn down by release(), after which the next
 * call creates them again.
 */
package app.beauty;

import app.filter5.QuadFilter;
import app.filter5.ShaderFilter;
import app.filter6.FaceSolver;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.stereo.effect.StereoEffect;
import app.vision.CoordUtil;
import com.prilaren.beautycam.gl.renderdata.StereoInfo;
import egl.GlResources;
import render.framebuffer.GLFrameBuffer;

/**
 * 美型立体调整滤镜
 */

public final class FaceBeautifier {

    /**
     * Created on the first adjusted call; release() frees its shader, lookup textures, mask
     * textures and framebuffer, then sets this field back to null.
     */
    public StereoEffect reshapeFilter;
    public QuadFilter faceModel;

    /**
     * Set by callers; when disableRender is true or isAdjusted() is false, applyFaceAdjust hands
     * back its input untouched.
     */
    public final StereoInfo stereoInfo = new StereoInfo();

    public final GlTexture chainRender(GlTexture input, float[] face240Arr, int faceIndex) {
        return applyFaceAdjust(input, face240Arr, faceIndex);
    }

    public final GlTexture applyFaceAdjust(GlTexture input,
                                             float[] face240Arr,
                                             int faceIndex) {
        if (input == null) {
            return null;
        }
        // Checked before any allocation, so a disabled or unadjusted state creates no filters and
        // no textures.
        if (stereoInfo.disableRender
                || !stereoInfo.isAdjusted()) {
            return input;
        }
        if (faceModel == null) {
            faceModel = new QuadFilter();
        }
        if (stereoInfo.isAdjusted() && reshapeFilter == null) {
            reshapeFilter = new StereoEffect();
        }
        final float[] face25Arr = new float[212];
        final float[] transParam = new float[4];
        // Absent data or a non-positive first element means there is nothing to reshape; the
        // filters made above are kept for later calls.
        if (face240Arr == null || face240Arr[0] <= 0) {
            return input;
        }
        // Each face takes 216 floats: the block's first float is not read here, 4 transform values
        // follow, then 212 landmark values. For faceIndex 1 the block starts at 216, so the array
        // must hold at least 433 floats.
        int offset = faceIndex * 216;
        // A negative index or a block running past the array end returns the input rather than
        // failing in the copies below.
        if (faceIndex < 0 || offset + (1 + 216) > face240Arr.length) {
            return input;
        }

        System.arraycopy(face240Arr, offset + 1, transParam, 0, 4);
        System.arraycopy(face240Arr, offset + 5, face25Arr, 0, 212);

        final FramebufferManager mgr = GlContext.currentManager();

        CoordUtil.normalize(face25Arr);
        CoordUtil.normalize(transParam);
        int width = input.width;
        int height = input.height;
        // The mesh is solved at the input's pixel size, and its vertex, texture-coordinate and
        // index data feed every pass below.
        final FaceSolver.FaceMask mask = FaceSolver.solve(width, height, face25Arr, transParam);

        faceModel.setVertexCoords(mask.vertexCoords);
        faceModel.setTexCoords(mask.texCoords);
        faceModel.setIndices(mask.indices);

        // Each pass draws the current texture through its region's mask (0 for brow through 5 for
        // nose) into a fresh texture, then releases the texture it read. This includes the
        // caller's input on the first pass that runs. A zero or negative intensity skips the pass.
        // The order is fixed, so each region is reshaped on top of the earlier ones.
        if (stereoInfo.browIntensity > 0) {
            reshapeFilter.loadMask(0);
            reshapeFilter.resize(faceModel, width, height);

            final GlTexture result = mgr.obtainTexture(width, height);
            mgr.attachTexture(result);
            reshapeFilter.draw(stereoInfo.browIntensity, input.textureId);
            mgr.bindFramebuffer();
            input.release();
            input = result;
        }
        if (stereoInfo.cheekIntensity > 0) {
            reshapeFilter.loadMask(1);
            reshapeFilter.resize(faceModel, width, height);

            final GlTexture result = mgr.obtainTexture(width, height);
            mgr.attachTexture(result);
            reshapeFilter.draw(stereoInfo.cheekIntensity, input.textureId);
            mgr.bindFramebuffer();
            input.release();
            input = result;
        }
        if (stereoInfo.foreheadIntensity > 0) {
            reshapeFilter.loadMask(2);
            reshapeFilter.resize(faceModel, width, height);

            final GlTexture result = mgr.obtainTexture(width, height);
            mgr.attachTexture(result);
            reshapeFilter.draw(stereoInfo.foreheadIntensity, input.textureId);
            mgr.bindFramebuffer();
            input.release();
            input = result;
        }
        if (stereoInfo.jawIntensity > 0) {
            reshapeFilter.loadMask(3);
            reshapeFilter.resize(faceModel, width, height);

            final GlTexture result = mgr.obtainTexture(width, height);
            mgr.attachTexture(result);
            reshapeFilter.draw(stereoInfo.jawIntensity, input.textureId);
            mgr.bindFramebuffer();
            input.release();
            input = result;
        }
        if (stereoInfo.mouthIntensity > 0) {
            reshapeFilter.loadMask(4);
            reshapeFilter.resize(faceModel, width, height);

            final GlTexture result = mgr.obtainTexture(width, height);
            mgr.attachTexture(result);
            reshapeFilter.draw(stereoInfo.mouthIntensity, input.textureId);
            mgr.bindFramebuffer();
            input.release();
            input = result;
        }
        if (stereoInfo.noseIntensity > 0) {
            reshapeFilter.loadMask(5);
            reshapeFilter.resize(faceModel, width, height);

            final GlTexture result = mgr.obtainTexture(width, height);
            mgr.attachTexture(result);
            reshapeFilter.draw(stereoInfo.noseIntensity, input.textureId);
            mgr.bindFramebuffer();
            input.release();
            input = result;
        }

        // When no intensity is positive, this is the untouched input; otherwise it is the last
        // pass's output.
        return input;
    }

    /**
     * Deletes GL objects, so it needs the GL context current. Freed resources are marked with -1
     * or null, so a second call finds nothing to free.
     */
    public final void release() {
        final StereoEffect effect = reshapeFilter;
        if (effect != null) {
            final ShaderFilter filter = effect.shader;
            if (filter != null) {
                filter.release();
                effect.shader = null;
            }
            final int firstTexture = effect.lutTexture1;
            if (firstTexture != -1) {
                GlResources.deleteTexture(firstTexture);
                effect.lutTexture1 = -1;
            }
            final int secondTexture = effect.lutTexture2;
            if (secondTexture != -1) {
                GlResources.deleteTexture(secondTexture);
                effect.lutTexture2 = -1;
            }
            // 释放各部位的遮罩纹理
            for (int i = 0; i < effect.maskTextures.length; i++) {
                final int texture = effect.maskTextures[i];
                if (texture != -1) {
                    GlResources.deleteTexture(texture);
                    effect.maskTextures[i] = -1;
                }
            }
            final GLFrameBuffer frameBuffer = effect.frameBuffer;
            if (frameBuffer != null) {
                frameBuffer.releaseFrameBuffer();
                effect.frameBuffer = null;
            }
            // Dropping the effect makes the next adjusted applyFaceAdjust build a new one.
            reshapeFilter = null;
        }
        if (faceModel != null) {
            faceModel.release();
            faceModel = null;
        }
    }

}
