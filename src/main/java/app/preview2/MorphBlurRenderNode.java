/*
 * Blends an input texture toward a morph target texture by morphAmount and writes the result to
 * this node's cached output. At an amount of about 1 the input is copied to the output unchanged.
 * Otherwise both textures are drawn into cached targets and combined by the filter's program stage
 * at that strength. The combined image is then rendered into a pooled framebuffer of the input
 * size and copied to the output. The pipeline and output drawer are created lazily in process and
 * freed in onRelease, after which process recreates them.
 */
package app.preview2;

import android.opengl.GLES20;

import app.selneTro.CachedTargetNode;
import app.velvanix.node.ContextSupplier;
import app.velvanix.node.FilterRenderer;
import app.bokeh4.ParamsStage;
import app.bokeh4.TexturePass;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.filter2.BaseFilter;
import app.gl.filter.ColorOverrideDrawer;
import app.gl6.GlContext;
import app.gl6.TextureCache;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture;
import util.MathUtil;
import pool.Supplier2;

public final class MorphBlurRenderNode extends ImportNodeBase
{
	public FilterRenderer morphPipeline;
	public ColorOverrideDrawer outputRenderer;
	public Texture inputTexture, morphTargetTexture;
	/**
	 * Returned by createOutput; process obtains its output textures from it, sized to the input
	 * texture.
	 */
	public final OutputCache morphCache = new OutputCache(new ContextSupplier( this, 2 ));
	/**
	 * Starts at 1, the value at which process only copies the input through.
	 */
	public float morphAmount;
	
	public MorphBlurRenderNode ( final ReLensAppProcessContext app )
	{
		super(app, "MorphBlurRenderNode");
		
		morphAmount = 1f;
	}
	
	@Override
	public final NodeOutput createOutput ()
	{
		return morphCache;
	}
	
	@Override
	public final void onRelease ()
	{
		// Each resource is released only if present and then nulled, so onRelease can run twice
		// and process can rebuild afterwards.
		final FilterRenderer morphPipeline = this.morphPipeline;
		if ( morphPipeline != null )
		{
			final TexturePass quad = morphPipeline.quad;
			if ( quad != null )
			{
				quad.release();
			}
			final BaseFilter program = morphPipeline.program;
			if ( program != null )
			{
				program.release();
			}
			this.morphPipeline = null;
		}
		final ColorOverrideDrawer outputRenderer = this.outputRenderer;
		if ( outputRenderer != null )
		{
			outputRenderer.release();
			this.outputRenderer = null;
		}
	}
	
	@Override
	public final PipelineResult process ( final RenderParams depthInfo )
	{
		// Created on the first process call and on the first call after onRelease.
		if ( morphPipeline == null )
		{
			morphPipeline = new FilterRenderer();
		}
		
		if ( outputRenderer == null )
		{
			outputRenderer = new ColorOverrideDrawer();
			outputRenderer.prepare();
		}
		
		final TexPool pool = ((ReLensAppProcessContext) context).environment.getContext();
		// inputTexture must be set before process runs; its size sets the output size on both
		// paths, while morphTargetTexture is only read on the blend path.
		final int w = inputTexture.getWidth(), h = inputTexture.getHeight();
		
		// Both paths write the output and return a cancelled result.
		if ( MathUtil.FloatCompare.nearlyEquals( morphAmount, 1f ) )
		{
			outputRenderer.renderToFrame(morphCache.obtainTexture2(w, h, "MorphBlurRenderNode_out_no"), inputTexture);
			return PipelineResult.PipelineResultFactory.createCancelled();
		}
		
		final FilterRenderer filter = this.morphPipeline;
		final Texture texture = inputTexture;
		final Texture morphTarget = morphTargetTexture;
		final float amount = morphAmount;
		
		// Draw the input and the morph target into cached targets, then combine them by the morph amount
		final Framebuffer intermediate = pool.obtainSized( 1, texture.getWidth(), texture.getHeight(), "MorphBlur" );
		final int blurWidth = intermediate.getWidth();
		final int blurHeight = intermediate.getHeight();
		final int textureId = texture.id();
		
		// The pool's used-texture marks are cleared before the cached targets are taken, and the
		// pool is trimmed once they are released (as the export overlay renderer does).
		GlContext.currentManager().clearUsedIds();
		// This target takes the intermediate framebuffer's size, while the next one takes the
		// morph target's own size.
		final TextureCache.CachedTexture inputTarget = GlContext.currentManager().obtainTexture(blurWidth, blurHeight);
		GlContext.currentManager().attachTexture(inputTarget);
		final TexturePass quad = filter.quad;
		quad.draw(textureId);
		GlContext.currentManager().bindFramebuffer();
		// glFinish waits for the draw to complete before the next target is attached.
		GLES20.glFinish();
		
		final TextureCache.CachedTexture morphTargetCache = GlContext.currentManager().obtainTexture(morphTarget.getWidth(), morphTarget.getHeight());
		GlContext.currentManager().attachTexture(morphTargetCache);
		quad.draw(morphTarget.id());
		GlContext.currentManager().bindFramebuffer();
		GLES20.glFinish();
		
		// Strength is set from morphAmount before the stage reads the two cached targets. The
		// temporary target takes the morph target's size, not the input's.
		final ParamsStage stage = filter.program;
		stage.strength = amount;
		final TextureCache.CachedTexture tempTarget = GlContext.currentManager().obtainTexture(morphTarget.getWidth(), morphTarget.getHeight());
		// Both cached sources are released right after the combine; only tempTarget lives on until
		// filter.render has read it.
		stage.renderWithSecondTexture(morphTargetCache, inputTarget, tempTarget);
		GLES20.glFinish();
		GlContext.currentManager().releaseTexture( inputTarget );
		GlContext.currentManager().releaseTexture( morphTargetCache );
		GlContext.currentManager().trimCache();
		
		try
		{
			// The finally returns tempTarget to the cache even if rendering into the intermediate
			// throws.
			filter.render( intermediate, tempTarget.textureId, intermediate.getWidth(), intermediate.getHeight() );
		}
		finally
		{
			GlContext.currentManager().releaseTexture( tempTarget );
		}
		try
		{
			// The intermediate goes back to the pool in the finally, after its texture has been
			// copied to the output.
			outputRenderer.renderToFrame( morphCache.obtainTexture2( w, h, "MorphBlurRenderNode_out" ), intermediate.getTexture() );
		}
		finally
		{
			pool.recycleRes( intermediate );
		}
		return PipelineResult.PipelineResultFactory.createCancelled();
	}
	
	public final class OutputCache extends CachedTargetNode
	{
		public OutputCache ( final Supplier2 supplier )
		{
			super(supplier);
		}
	}
}
