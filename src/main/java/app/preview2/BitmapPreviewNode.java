package app.preview2;

import android.graphics.Bitmap;

import java.util.Stack;

import android.opengl.GLES20;

import app.torroria.TorroRia;
import app.depth.ReLensAppProcessContext;
import render.gl.PositionTransformRenderer;
import gl2.Framebuffer;
import gl2.Texture;
import gl2.Texture2D;
import gl.util.GlUtil;

/**
 * Draws the newest bitmap from TorroRia when one exists, otherwise sourceTexture.
 */
public final class BitmapPreviewNode extends BasePreviewNode
{
	@Override
	public final void render ( final Framebuffer dst )
	{
		final Stack<Bitmap> bitmapStack = TorroRia.bitmapStack;
		if ( !bitmapStack.isEmpty() )
		{
			// peek leaves the bitmap on the stack; it is uploaded into a new texture on every
			// render, and that texture is deleted once drawn.
			final Bitmap bitmap = bitmapStack.peek();
			final int texId = GlUtil.createTexture( bitmap );
			final Texture inputTex = Texture2D.wrap( texId, bitmap.getWidth(), bitmap.getHeight() );
			PositionTransformRenderer.drawPositionTransform( dst, inputTex, 0, offsetX, dst.getWidth(), dst.getHeight() -offsetY, transform, 0 );
			GLES20.glDeleteTextures( 1, new int[] { texId }, 0 );
		}
		else
		{
			PositionTransformRenderer.drawPositionTransform( dst, this.sourceTexture, 0, this.offsetX, dst.getWidth(), dst.getHeight() -offsetY, this.transform, 0 );
		}
	}
	
	public BitmapPreviewNode( final ReLensAppProcessContext app, final String name )
	{
		super(app, name);
	}
}
