/*
 * Applies a tone-balance shader to one input texture, using the values held in colorEditBean, and
 * writes into a framebuffer from stateProvider. process() builds the filter and a passthrough
 * program on first use, then copies the bean's balance, blend, luminances and twelve colour
 * targets into the filter. It then checks whether every setting is still neutral. If all are
 * neutral, it only copies the input through. Otherwise it draws the filter into a scratch texture
 * from the GL manager and copies that into the output. texture must be set before process() is
 * called.
 */
package app.selneTro;

import android.opengl.GLES20;
import android.util.Log;

import app.velvanix.node.ContextSupplier;

import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean;
import com.prilaren.utils.EncryptShaderUtil;

import app.depth.ReLensAppProcessContext;
import app.depth.ImportNodeBase;
import app.dispatch6.RenderParams;
import gl.util.GlUtil;
import app.gl.filter3.BaseFilter;
import app.gl.filter3.ToneBalanceFilter;
import app.gl.filter5.PassthroughProgram;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import util.MathUtil;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import util.CollectionUtil;
import gl2.Framebuffer;
import gl2.Texture;
import pool.Supplier2;

public final class DrateTecNode extends ImportNodeBase {
    /**
     * Output handed to the graph by createOutput(); process() also takes its output framebuffer
     * from it.
     */
    public final StateCache stateProvider;
    public final ColorEditBean colorEditBean;
    /**
     * Created in process() on first use and cleared by onRelease(), which also deletes its GL
     * program.
     */
    public ToneBalanceFilter toneBalanceFilter;
    public Texture texture;
    public PassthroughProgram passthroughProgram;

    public DrateTecNode(ReLensAppProcessContext context) {
        super(context, "DrateTecNode");
        this.stateProvider = new StateCache(new ContextSupplier(this, 6));
        this.colorEditBean = new ColorEditBean();
    }

    public final class StateCache extends CachedTargetNode {

        public StateCache(Supplier2 supplier) {
            super(supplier);
        }
    }


    @Override
    public final NodeOutput createOutput() {
        return this.stateProvider;
    }

    @Override
    public final void onRelease() {
        // Deleting the program and zeroing programId before the filter is dropped keeps a second
        // onRelease from deleting it again. process() rebuilds both objects afterwards.
        if (toneBalanceFilter != null) {
            int program = toneBalanceFilter.programId;
            if (program != 0) {
                GLES20.glDeleteProgram(program);
                toneBalanceFilter.programId = 0;
            }
            toneBalanceFilter = null;
        }
        if (passthroughProgram != null) {
            passthroughProgram.release();
            passthroughProgram = null;
        }
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        if (this.toneBalanceFilter == null) {
            // 初始化滤镜的默认参数与着色器
            ToneBalanceFilter newFilter = new ToneBalanceFilter();
            float[] identity = GlUtil.IDENTITY_MATRIX;
            newFilter.textureMatrix = identity;
            newFilter.mvpMatrix = identity;
            newFilter.vertexBuffer = GlUtil.createFloatBuffer(BaseFilter.VERTICES_POSITION);
            newFilter.texCoordBuffer = GlUtil.createFloatBuffer(BaseFilter.TEXTURE_COORDS);
            newFilter.programId = 0;
            // These defaults are the neutral values that the checks below treat as unadjusted:
            // targets of 1.0, luminances and blend of 0.5, and balance of 0.25.
            newFilter.shadowTarget = new float[]{1.0f, 1.0f, 1.0f};
            newFilter.middleTarget = new float[]{1.0f, 1.0f, 1.0f};
            newFilter.highlightTarget = new float[]{1.0f, 1.0f, 1.0f};
            newFilter.globalTarget = new float[]{1.0f, 1.0f, 1.0f};
            newFilter.shadowLuminance = 0.5f;
            newFilter.middleLuminance = 0.5f;
            newFilter.highlightLuminance = 0.5f;
            newFilter.globalLuminance = 0.5f;
            newFilter.blend = 0.5f;
            newFilter.balance = 0.25f;
            this.toneBalanceFilter = newFilter;
            // The fragment shader source comes from a packaged asset via EncryptShaderUtil and is
            // linked with the shared BaseFilter vertex shader.
            String fragmentShader = EncryptShaderUtil.instance.getShaderStringFromAsset("tone_adjust_filter_fs_10.glsl");
            // Attribute and uniform locations are looked up by name right after linking, so these
            // names must match those in the asset shader.
            newFilter.programId = GlUtil.createProgram(BaseFilter.VERTEX_SHADER, fragmentShader);
            newFilter.positionLocation = GLES20.glGetAttribLocation(newFilter.programId, "aPosition");
            newFilter.texCoordLocation = GLES20.glGetAttribLocation(newFilter.programId, "aTexCoord");
            newFilter.textureMatrixLocation = GLES20.glGetUniformLocation(newFilter.programId, "textureMatrix");
            newFilter.mvpMatrixLocation = GLES20.glGetUniformLocation(newFilter.programId, "vertexMatrix");
            newFilter.textureLocation = GLES20.glGetUniformLocation(newFilter.programId, "inputImageTexture");
            // A missing inputImageTexture uniform is only logged, and setup carries on.
            if (newFilter.textureLocation < 0) {
                Log.e("BaseFilter", "initLoc: error textureLoc");
            }
            newFilter.mvpMatrix = identity;
            newFilter.textureMatrix = identity;
        }
        if (passthroughProgram == null) {
            this.passthroughProgram = new PassthroughProgram();
        }
        int width = this.texture.getWidth();
        int height = this.texture.getHeight();
        // Bean values are pushed every frame, so a change to colorEditBean shows on the next
        // process().
        ToneBalanceFilter filter = this.toneBalanceFilter;
        // 将 colorEditBean 的值设置到 filter 中
        filter.balance = colorEditBean.getBalance();
        filter.blend = colorEditBean.getBlend();
        filter.globalLuminance = colorEditBean.getGlobalLum();
        filter.shadowLuminance = colorEditBean.getShadowLum();
        filter.middleLuminance = colorEditBean.getMiddleLum();
        filter.highlightLuminance = colorEditBean.getHighlightLum();
        // New arrays are built every frame, so the filter never shares the bean's array.
        // getDrateTecValue must hold at least 12 floats: four RGB triples for shadow, middle,
        // highlight and global.
        float[] shadowRgb = new float[3];
        float[] middleRgb = new float[3];
        float[] highlightRgb = new float[3];
        float[] globalRgb = new float[3];
        // getDrateTecValue() is called once per element, twelve calls in all.
        shadowRgb[0] = colorEditBean.getDrateTecValue()[0];
        shadowRgb[1] = colorEditBean.getDrateTecValue()[1];
        shadowRgb[2] = colorEditBean.getDrateTecValue()[2];
        middleRgb[0] = colorEditBean.getDrateTecValue()[3];
        middleRgb[1] = colorEditBean.getDrateTecValue()[4];
        middleRgb[2] = colorEditBean.getDrateTecValue()[5];
        highlightRgb[0] = colorEditBean.getDrateTecValue()[6];
        highlightRgb[1] = colorEditBean.getDrateTecValue()[7];
        highlightRgb[2] = colorEditBean.getDrateTecValue()[8];
        globalRgb[0] = colorEditBean.getDrateTecValue()[9];
        globalRgb[1] = colorEditBean.getDrateTecValue()[10];
        globalRgb[2] = colorEditBean.getDrateTecValue()[11];
        filter.shadowTarget = shadowRgb;
        filter.middleTarget = middleRgb;
        filter.highlightTarget = highlightRgb;
        filter.globalTarget = globalRgb;
        // Output framebuffer from stateProvider, sized to the input texture.
        Framebuffer junkFB = this.stateProvider.obtainTexture2(width, height, "DrateTecNodeout_1");
        // hasAdjusted becomes true at the first value that is not nearly equal to its neutral
        // default, and every later check is then skipped. Example: a global target of (1, 1, 0.9),
        // with all else neutral, is only caught in the fourth loop.
        boolean hasAdjusted = false;
        // 检查色彩调整是否有变化
        for (float target : toneBalanceFilter.shadowTarget) {
            if (!MathUtil.FloatCompare.nearlyEquals(target, 1.0f)) {
                hasAdjusted = true;
                break;
            }
        }
        if (!hasAdjusted) {
            for (float target : toneBalanceFilter.middleTarget) {
                if (!MathUtil.FloatCompare.nearlyEquals(target, 1.0f)) {
                    hasAdjusted = true;
                    break;
                }
            }
        }
        if (!hasAdjusted) {
            for (float target : toneBalanceFilter.highlightTarget) {
                if (!MathUtil.FloatCompare.nearlyEquals(target, 1.0f)) {
                    hasAdjusted = true;
                    break;
                }
            }
        }
        if (!hasAdjusted) {
            for (float target : toneBalanceFilter.globalTarget) {
                if (!MathUtil.FloatCompare.nearlyEquals(target, 1.0f)) {
                    hasAdjusted = true;
                    break;
                }
            }
        }
        if (!hasAdjusted) {
            hasAdjusted = !MathUtil.FloatCompare.nearlyEquals(toneBalanceFilter.shadowLuminance, 0.5f);
        }
        if (!hasAdjusted) {
            hasAdjusted = !MathUtil.FloatCompare.nearlyEquals(toneBalanceFilter.middleLuminance, 0.5f);
        }
        if (!hasAdjusted) {
            hasAdjusted = !MathUtil.FloatCompare.nearlyEquals(toneBalanceFilter.highlightLuminance, 0.5f);
        }
        if (!hasAdjusted) {
            hasAdjusted = !MathUtil.FloatCompare.nearlyEquals(toneBalanceFilter.globalLuminance, 0.5f);
        }
        if (!hasAdjusted) {
            hasAdjusted = !MathUtil.FloatCompare.nearlyEquals(toneBalanceFilter.blend, 0.5f);
        }
        // A balance of 0.3 with everything else neutral reaches this last check, so the filter
        // path is taken.
        if (!hasAdjusted) {
            hasAdjusted = !MathUtil.FloatCompare.nearlyEquals(toneBalanceFilter.balance, 0.25f);
        }
        // Neutral settings skip the tone shader and the scratch texture, and draw the input
        // straight into the output framebuffer.
        if (!hasAdjusted) {
            junkFB.bind2();
            CollectionUtil.setViewport(junkFB, 0, 0, junkFB.getWidth(), 0);
            passthroughProgram.drawTexture(texture.id());
            junkFB.unbind();
            GLES20.glFinish();
            return PipelineResult.PipelineResultFactory.createCancelled();
        }
        GlTexture sourceTexture = null;
        try {
            // clearUsedIds is called before the scratch texture is obtained, the same order of GL
            // manager calls used in ColorLabRenderNode.
            GlContext.currentManager().clearUsedIds();
            sourceTexture = GlContext.currentManager().obtainTexture(width, height);
            // Filter pass: the filter is drawn at input size into the scratch texture attached to
            // the manager.
            GlContext.currentManager().attachTexture(sourceTexture);
            GLES20.glViewport(0, 0, width, height);
            toneBalanceFilter.draw(this.texture.id());
            GlContext.currentManager().bindFramebuffer();
            // Copy pass: the scratch texture is drawn into the output framebuffer at the
            // framebuffer's own size.
            junkFB.bind2();

            GLES20.glViewport(0, 0, junkFB.getWidth(), junkFB.getHeight());
            GLES20.glClear(0);
            passthroughProgram.drawTexture(sourceTexture.textureId);
            junkFB.unbind();
        } finally {
            // The scratch texture goes back to the manager even if a draw throws.
            GlContext.currentManager().releaseTexture(sourceTexture);
        }
        // Both paths end with glFinish, so the output is complete when process() returns.
        GLES20.glFinish();
        return PipelineResult.PipelineResultFactory.createCancelled();
    }
}
