/*
 * Produces a glow texture from one input texture with GL calls. The input is drawn through
 * twoParamFilter into a pooled framebuffer shrunk by a size-dependent factor, blurred twice by the
 * two-pass blur group, then blended by blendFilter with a full-size copy drawn by
 * passthroughFilter. Call order matters: init, then setRenderPos to set width, height and the
 * quad, then renderGlow with power already set, and release last. renderGlow returns the texture
 * of outputFrame, which it takes from texPool and does not give back.
 */
package app.glow;

import gl2.Framebuffer;
import gl.pool.TexPool;

import app.gl2.GLFrameBuffer;
import app.gl3.GlUtil;

import gpufilter.ColorItem;
import color.ColorParser;
import gpufilter.PostprocessFilter;
import gpufilter.VipService;


import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.Arrays;

// 弥散光特效
// 思路：先把原图片的颜色提取出来（两段式色彩映射），然后模糊，再与原图混合
public final class GlowRender {
    /**
     * Four-entry tables indexed by the level renderGlow picks from power; sigmaSteps sets the
     * level thresholds and radiusScales the downscale factor.
     */
    public static final float[] radiusScales = {2, 4.5f, 8, 15.5f};
    public static final float[] sigmaSteps = {1, 2, 3, 4};
    public static final float[] kernelSizes = {3, 4, 5, 6};
    public static final float[] weights = {3, 4, 5, 5};

    public TwoParamFilter twoParamFilter = new TwoParamFilter();
    public GlowBlendFilter blendFilter = new GlowBlendFilter();
    public VipService blurFilters;
    public ColorParser passthroughFilter = new ColorParser();

    // 用于选择模糊级别和sigma
    public float power;

    public float width, height; // 输出的大小
    public int scaledWidth; // 降采样后的宽度

    public GlowRender() {
        VipService blur = new VipService();
        blur.firstPass = new PostprocessFilter();
        blur.secondPass = new ColorItem();
        blurFilters = blur;
    }

    /**
     * Replaced on each renderGlow by a new pooled framebuffer whose texture id is the returned
     * value.
     */
    public Framebuffer outputFrame;

    public final void release() {
        // passthroughFilter doubles as the released flag, so a second call does nothing;
        // afterwards the filter fields are null, and init or renderGlow on this object would
        // dereference null.
        if (passthroughFilter != null) {
            twoParamFilter.destroy();
            twoParamFilter = null;
            blendFilter.destroy();
            blendFilter = null;
            VipService blur = blurFilters;
            if (blur.firstPass != null) {
                blur.firstPass.destroy();
                blur.firstPass = null;
            }
            if (blur.secondPass != null) {
                blur.secondPass.destroy();
                blur.secondPass = null;
            }
            if (blur.frameBuffers != null) {
                for (GLFrameBuffer frameBuffer : blur.frameBuffers) {
                    frameBuffer.release();
                }
                blur.frameBuffers = null;
            }
            blur.initialized = false;
            blurFilters = null;
            passthroughFilter.destroy();
            passthroughFilter = null;
        }
    }

    /**
     * Each part is initialised only while its flag is unset, so repeated calls are cheap; it
     * issues GL work and needs the GL context current.
     */
    public final void init() {
        if (!twoParamFilter.initialized) {
            twoParamFilter.init();
        }
        if (!blendFilter.initialized) {
            blendFilter.init();
        }
        VipService blur = blurFilters;
        if (!blur.initialized) {
            // The group flag is set first; the two blur passes and the two GLFrameBuffers they
            // alternate between are created under it.
            blur.initialized = true;
            if (!blur.firstPass.initialized) {
                blur.firstPass.init();
            }
            if (!blur.secondPass.initialized) {
                blur.secondPass.init();
            }
            if (blur.frameBuffers == null) {
                blur.frameBuffers = new GLFrameBuffer[2];
                for (int i = 0; i < blur.frameBuffers.length; i++) {
                    blur.frameBuffers[i] = new GLFrameBuffer(1);
                }
            }
        }
        if (!passthroughFilter.initialized) {
            passthroughFilter.init();
        }
    }

    public final void setRenderPos(float w, float h, float glViewWidth, float glViewHeight, float textureWidth, float textureHeight) {
        // A degenerate canvas or view leaves width, height and all eight vertex floats at 0
        // instead of a mapped quad.
        if (w < 0.001f || h < 0.001f || glViewWidth < 0.001f || glViewHeight < 0.001f) {
            Log.e("GlowRender", "setLogicRenderPos: Canvas' size is too small!");

            width = 0;
            height = 0;
            Arrays.fill(this.vertexCoords, 0);
            this.vertexBuffer.clear();
            this.vertexBuffer.put(this.vertexCoords).position(0);
            return;
        }

        width = (int) w;
        height = (int) h;

        float left, top, right, bottom;
        {
            // The quad is texture-sized and centred on the origin in logical pixels before being
            // mapped to GL coordinates.
            float pTextureWidth = textureWidth * 0.5f;
            float pTextureHeight = textureHeight * 0.5f;
            left = -pTextureWidth;
            top = -pTextureHeight;
            right = pTextureWidth;
            bottom = pTextureHeight;
        }
        float halfWidthViewPort = glViewWidth * 0.5f;
        float halfHeightViewPort = glViewHeight * 0.5f;

        {
            vertexCoords[0] = left;
            vertexCoords[1] = top;
            vertexCoords[2] = right;
            vertexCoords[3] = top;
            vertexCoords[4] = left;
            vertexCoords[5] = bottom;
            vertexCoords[6] = right;
            vertexCoords[7] = bottom;

            matrix.reset();
            float Degree = -0f;
            matrix.setRotate(Degree, 0, 0);

            // 逻辑坐标转为标准化坐标
            float offsetX = 0.0f;
            float offsetY = 0.0f;
            // Traced for a 400 by 200 texture in an 800 by 400 view: translate (-200, 100), then
            // scale (1/400, 1/200), so corners (-200,-100), (200,-100), (-200,100), (200,100) land
            // at (-1,0), (0,0), (-1,1), (0,1).
            matrix.postTranslate(right + offsetX - halfWidthViewPort, halfHeightViewPort - offsetY - bottom);
            matrix.postScale(1f / halfWidthViewPort, 1f / halfHeightViewPort);

            matrix.mapPoints(vertexCoords);
        }

        vertexBuffer.clear();
        vertexBuffer.put(vertexCoords).position(0);

        {
            textureBuffer.clear();

            float[] tcv = new float[8];
            if (vertexCoords.length == 8) {
                for (int i = 0; i < 8; i++) {
                    // Maps each coordinate from -1..1 to 0..1; the traced corners give s in 0..0.5
                    // and t in 0.5..1.
                    tcv[i] = (vertexCoords[i] + 1.0f) / 2.0f;
                }
            }
            float[] coords = tcv;
            textureBuffer.put(coords).position(0);
        }
    }

    public final Matrix matrix = new Matrix();

    public int renderGlow(int inputTexture, TexPool texPool) {
        // 1. 步骤1：根据power找到合适的sigma参数
        int sigmaGroundTo;
        // Picks the highest level whose sigmaSteps entry is below power: power 2.5 gives level 1
        // (2 < 2.5), power 5 gives 3, and power 1 or less ends the loop at -1, clamped to 0.
        for (sigmaGroundTo = 3; sigmaGroundTo >= 0; sigmaGroundTo--) {
            if (sigmaSteps[sigmaGroundTo] < power) {
                break;
            }
        }
        sigmaGroundTo = Math.max(sigmaGroundTo, 0);
        float sigmaTo;

        {
            float u = Math.max(width, height) * radiusScales[sigmaGroundTo] * 0.001f;
            float t = 0.5f * Math.min(width, height);
            // The factor is clamped between 0.5 and half the shorter side; for 1080 by 1920 at
            // level 1, u = 1920 × 4.5 × 0.001 = 8.64 and t = 540, so the blur image is round(1080
            // / 8.64) = 125 by round(1920 / 8.64) = 222.
            sigmaTo = Math.max(Math.min(u, t), 0.5f);
        }
        scaledWidth = Math.round(width / sigmaTo);
        int scaledHeight = Math.round(height / sigmaTo);

        float sigmaSub;
        float root = sigmaSteps[sigmaGroundTo];
        float gaussianKernelSize = weights[sigmaGroundTo];
        float linearSum = kernelSizes[sigmaGroundTo];
        int blurWidth = scaledWidth;
        int blurTexture;
        {
            // cyclic循环
            Framebuffer fbo = texPool.obtainSized(1, blurWidth, scaledHeight, "glow_render_cyclic_0");
            // The colour-mapped input is drawn at the reduced size into a cleared, transparent
            // pooled buffer, using the quad from setRenderPos.
            fbo.bind2();
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            twoParamFilter.setOutputSize(scaledWidth, scaledHeight);
            twoParamFilter.draw(inputTexture, this.vertexBuffer, GlUtil.TEXTURE_COORDS);

            fbo.unbind();
            blurTexture = fbo.getTexture().id();

            sigmaSub = power;
            // Blur sigma is 0.9 times power, with power floored at 3: power 2.5 gives 2.7 and
            // power 5 gives 4.5.
            if (sigmaSub < 3.0f) {
                sigmaSub = 3.0f;
            }

            // Two rounds of the two-pass blur. Each pass reads the texture the previous pass
            // wrote, first into frameBuffers[0], then frameBuffers[1], so no draw samples the
            // buffer it renders to.
            for (int i = 0; i < 2; i++) {
                VipService cs = blurFilters;
                {
                    float sigma2 = 0.9f * sigmaSub;
                    ColorItem gaussianRadialBlurFilter = cs.secondPass;
                    if (gaussianRadialBlurFilter != null) {
                        PostprocessFilter gaussianBlurFilter = cs.firstPass;
                        if (gaussianBlurFilter != null) {
                            gaussianRadialBlurFilter.sigma = sigma2;
                            gaussianRadialBlurFilter.setFloat(sigma2, gaussianRadialBlurFilter.sigmaLocation);
                            gaussianBlurFilter.sigma = sigma2;
                            gaussianBlurFilter.setFloat(sigma2, gaussianBlurFilter.sigmaLocation);
                        }
                    }
                    Log.e("GaussianBlurFilter", "setSigma: sigma = " + sigma2);
                }

                VipService vgauss = blurFilters;
                vgauss.firstPass.setOutputSize(blurWidth, scaledHeight);
                vgauss.secondPass.setOutputSize(blurWidth, scaledHeight);

                GLFrameBuffer framebuffer = vgauss.frameBuffers[0];
                framebuffer.ensureSize(blurWidth, scaledHeight);
                // The viewport is set to the reduced size; both passes then draw with the
                // full-screen quad and the default texture coordinates.
                GLES20.glViewport(0, 0, blurWidth, scaledHeight);
                ColorParser filter3 = vgauss.firstPass;
                FloatBuffer cubeBuffer = GlUtil.VERTEX_COORDS;
                FloatBuffer texBuffer = GlUtil.TEXTURE_COORDS;
                filter3.draw(blurTexture, cubeBuffer, texBuffer);
                vgauss.frameBuffers[0].unbind();
                blurTexture = vgauss.frameBuffers[0].getTexture();

                framebuffer = vgauss.frameBuffers[1];
                framebuffer.ensureSize(blurWidth, scaledHeight);
                filter3 = vgauss.secondPass;
                filter3.draw(blurTexture, cubeBuffer, texBuffer);
                vgauss.frameBuffers[1].unbind();
                blurTexture = vgauss.frameBuffers[1].getTexture();
            }

            // fbo can go back to the pool now, because after the loop blurTexture refers to
            // frameBuffers[1], not to fbo.
            texPool.recycleRes(fbo);
        }

        outputFrame = texPool.obtainSized(1, (int) width, (int) height, "glow_render_output");
        Framebuffer originalFrame = texPool.obtainSized(1, (int) width, (int) height, "glow_render_original");
        // The untouched input is drawn at full output size; this copy becomes the blend's second
        // texture.
        originalFrame.bind2();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        {
            passthroughFilter.setOutputSize((int) width, (int) height);
            passthroughFilter.draw(inputTexture, this.vertexBuffer, GlUtil.TEXTURE_COORDS);
        }
        originalFrame.unbind();

        outputFrame.bind2();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        {
            blendFilter.setOutputSize((int) width, (int) height);
            int textureBase = originalFrame.getTexture().id();
            // Throws if the filter already owns a non-zero second texture; otherwise it borrows
            // this one with ownsSecondTexture false.
            if (blendFilter.ownsSecondTexture && blendFilter.secondTextureId != 0) {
                throw new IllegalStateException("???已经被设置过了？原有的纹理应该怎么处理？");
            } else {
                blendFilter.secondTextureId = textureBase;
                blendFilter.ownsSecondTexture = false;
            }
            // The blurred, reduced-size texture is the primary input, drawn into the full-size
            // output.
            blendFilter.draw(blurTexture, GlUtil.VERTEX_COORDS, GlUtil.TEXTURE_COORDS);
        }

        outputFrame.unbind();
        // originalFrame is recycled only after the blend draw has sampled it.
        texPool.recycleRes(originalFrame);
        int glowTextureId = outputFrame.getTexture().id();
        return glowTextureId;
    }

    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;
    public final float[] vertexCoords = new float[8];

    {
        // Both buffers are made from the eight-float vertexCoords; setRenderPos refills them with
        // put and position(0).
        vertexBuffer = GlUtil.toFloatBuffer(vertexCoords);
        textureBuffer = GlUtil.toFloatBuffer(vertexCoords);
    }
}
