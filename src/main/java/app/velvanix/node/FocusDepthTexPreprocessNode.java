/*
 * Preprocesses a depth texture into an output texture of the same size, choosing between two GL
 * paths by a threshold. On the first process call, a FilterState is built to hold the blur pass, a
 * stage shader, a texture pool and a copy drawer. onRelease frees that state and nulls it, so the
 * next call rebuilds it. High thresholds, or a nonzero debug flag, run a vertical then a
 * horizontal blur through a pooled temporary framebuffer. Lower thresholds draw the stage shader
 * into a temporary framebuffer and copy the result into the output.
 */
package app.velvanix.node;

import android.opengl.GLES20;

import com.weltetec.depthEditor.app.page.cameraAlbum.ValueSupplier;
import com.prilaren.utils.EncryptShaderUtil;

import app.debug.GlDebug;
import app.dispatch6.RenderParams;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import app.bokeh4.FilterState;
import app.bokeh4.BoxBlurPass;
import app.bokeh4.AmbientOcclusionPass;
import app.gl.filter.ColorOverrideDrawer;
import gl2.BindableSurface;
import gl2.Framebuffer;
import gl2.Texture;
import gl2.Texture2D;
import gl.shader.ShaderProgram;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.selneTro.CachedTargetNode;
import pool.Supplier2;
import gl.pool.TexPool;
import gl.pool.Tex2DFBPool;
import render.framebuffer.GLFrameBuffer;
import gl.util.GlUtil;
import util.MathUtil;

public final class FocusDepthTexPreprocessNode extends ImportNodeBase {
    /**
     * Must be set before process; its width and height size the output and every pass.
     */
    public Texture depthTex;
    /**
     * Read on a 0..100 scale: process normalizes it and clamps the result to 0..1 before comparing
     * it with 0.3.
     */
    public float threshold;

    public final DepthPreprocessProcessor processor;
    /**
     * Null until the first process call, and null again after onRelease.
     */
    public FilterState filterState;

    public FocusDepthTexPreprocessNode(ReLensAppProcessContext context) {
        super(context, "FocusDepthTexPreprocessNode");
        this.processor = new DepthPreprocessProcessor(new ValueSupplier(this, 3));
    }

    @Override
    public final NodeOutput createOutput() {
        return this.processor;
    }

    @Override
    public final void onRelease() {
        if (this.filterState != null) {
            FilterState filterState = this.filterState;

            BoxBlurPass blur = filterState.blur;
            if (blur != null) {
                // A program id of 0 means none is held, so resetting to 0 after deleting keeps a
                // repeated release from deleting twice.
                if (blur.heightProgram != 0) {
                    GLES20.glDeleteProgram(blur.heightProgram);
                    blur.heightProgram = 0;
                }

                if (blur.widthProgram != 0) {
                    GLES20.glDeleteProgram(blur.widthProgram);
                    blur.widthProgram = 0;
                }

                filterState.blur = null;
            }

            ShaderProgram stage = filterState.stage;
            if (stage != null) {
                stage.release();
                filterState.stage = null;
            }

            // enabled is true only when process built its own pool; a pool taken from the context
            // is not released here.
            if (filterState.enabled) {
                filterState.texture.release();
                filterState.texture = null;
                filterState.enabled = false;
            }

            ColorOverrideDrawer merge = filterState.merge;
            if (merge != null) {
                merge.release();
                filterState.merge = null;
            }

            this.filterState = null;
        }
    }

    @Override
    public final PipelineResult process(final RenderParams stateTracker) {
        if (this.filterState == null) {
            this.filterState = new FilterState();
            TexPool pool = ((ReLensAppProcessContext) this.context).environment.getContext();
            if (pool == null) {
                // No shared pool available, so this node owns one
                Tex2DFBPool ownPool = new Tex2DFBPool();
                this.filterState.texture = ownPool;
                ownPool.init(1);
                this.filterState.enabled = true;
            } else {
                this.filterState.texture = pool;
                this.filterState.enabled = false;
            }

            this.filterState.blur = new BoxBlurPass();
            // The stage pass is built from the blur fragment shader asset and is used only on the
            // low-threshold path.
            this.filterState.stage = new AmbientOcclusionPass(EncryptShaderUtil.instance
            .getShaderStringFromAsset("focusshader/blur_fs.glsl"));

        }

        int texWidth = this.depthTex.getWidth();
        int texHeight = this.depthTex.getHeight();
        float level = MathUtil.normalize(this.threshold, 0.0f, 100.0f);
        // Clamping keeps the level in 0..1 whatever normalize returns for thresholds outside
        // 0..100.
        level = MathUtil.clamp(level, 0.0f, 1.0f);
        FilterState filterState = this.filterState;
        // The output is obtained before branching, at the depth texture's size, and both paths
        // draw into it.
        BindableSurface output = this.processor.obtainTexture2(texWidth, texHeight, "FocusDepthTexPreprocessNode_out");
        Texture depth = this.depthTex;
        // A level of exactly 0.3 takes the stage path. For example, a level of 0.5 blurs and a
        // level of 0.2 does not, unless the debug flag is nonzero.
        if (level > 0.3f || GlDebug.debugFlag.value != 0) {
            int width = depth.getWidth();
            int height = depth.getHeight();

            GLES20.glViewport(0, 0, width, height);
            // The temporary framebuffer comes from the pool and goes back to it in the outer
            // finally, even if a pass throws.
            Framebuffer tempTexture = filterState.texture.obtainSized(1, width, height, "DepthPreProcess");
            try {
                tempTexture.bind2();
                try {
                    // Clear
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    // Clearing to transparent black leaves pixels
                    // the pass does not write at zero.
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    // Vertical blur
                    filterState.blur.blurVertical(depth.id(), width);
                } finally {
                    // Unbinding in finally keeps a failed pass from leaving the temporary target
                    // bound.
                    tempTexture.unbind();
                }

                // Wait
                GLES20.glFinish();

                // Draw to output
                output.bind();
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                // The horizontal pass reads the temporary texture written by the vertical pass, so
                // together they blur along both axes.
                filterState.blur.blurHorizontal(tempTexture.getTexture().id(), height);
                output.unbind();
                // Blocks until the horizontal pass has finished before the temporary framebuffer
                // is returned to the pool.
                GLES20.glFinish();
            } finally {
                filterState.texture.recycleRes(tempTexture);
            }
        } else {
            int width = depth.getWidth();
            int height = depth.getHeight();

            AmbientOcclusionPass stage = filterState.stage;
            // The stage sizes are set to the depth size every frame, so the framebuffer bound
            // below matches the input.
            stage.heightValue = height;
            stage.widthValue = width;
            stage.viewWidth = width;
            stage.viewHeight = height;
            // A fresh framebuffer is made each frame and released in finally once its texture has
            // been copied out.
            GLFrameBuffer innerFramebuffer = new GLFrameBuffer(0);
            try {
                innerFramebuffer.bind(width, height);
                GLES20.glViewport(0, 0, width, height);
                ShaderProgram stage2 = filterState.stage;
                int texId = depth.id();

                // State setup
                innerFramebuffer.bind(stage2.viewWidth, stage2.viewHeight);
                stage2.draw(texId);
                innerFramebuffer.unbind();

                // Merge
                innerFramebuffer.unbind();
                // The copy drawer is needed only on this path, so it is created on first use;
                // onRelease checks it for null.
                if (filterState.merge == null) {
                    filterState.merge = new ColorOverrideDrawer();
                    filterState.merge.prepare();
                }
                // Wrapping the framebuffer's texture id lets the drawer copy the stage result into
                // the output before the framebuffer is released.
                Texture2D tex = Texture2D.wrap(innerFramebuffer.getTextureId(),
                    innerFramebuffer.width, innerFramebuffer.height);

                filterState.merge.renderToFrame(output, tex);
            } finally {
                innerFramebuffer.release();
            }
        }

        GlUtil.logMarker("wwwwwww");
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Output target whose obtainTexture2 supplies the destination texture by size and label.
     */
    public final class DepthPreprocessProcessor extends CachedTargetNode {
        public DepthPreprocessProcessor(Supplier2 supplier) {
            super(supplier);
        }
    }
}
