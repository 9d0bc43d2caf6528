/*
 * Base for preview nodes that draw a source texture into the destination through a position
 * transform, shifted by offsetX and shortened by offsetY. After drawing, render may post a
 * downscaled histogram bitmap. When TorroRia.recording is set, it also pushes a full bitmap to
 * TorroRia, posts it as a compare update and clears the flag. submitData queues a
 * PreviewChangeCheck and a PreviewApplier in mode 0, which compare and copy the offsets, the
 * transform and the recording flag.
 */
package app.preview2;

import android.graphics.Bitmap;
import android.util.Log;

import com.weltetec.depthEditor.app.page.camera.manager.CameraEventSender;
import com.weltetec.depthEditor.app.page.camera.manager.PreviewUpdate;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import app.bitmap.BitmapUtil;
import app.torroria.TorroRia;
import app.depth.ReLensAppProcessContext;
import render.gl.PositionTransformRenderer;
import gl2.Framebuffer;
import gl2.Texture;
import preview.BaseRenderNode;
import tracking2.FlagHolder;

public abstract class BasePreviewNode extends BaseRenderNode
{
	public int offsetX, offsetY;
	/**
	 * Mirrors TorroRia.recording as last written by PreviewApplier; PreviewChangeCheck counts a
	 * mismatch as a change.
	 */
	public boolean needsUpdate;
	public Texture sourceTexture;
	public final PositionTransformModel transform = new PositionTransformModel();

	public BasePreviewNode( final ReLensAppProcessContext app, final String name )
	{
		super(app, name);
	}

	@Override
	public void render ( final Framebuffer dst )
	{
		Log.e("TAG","doRenderInWriteFbInProcessThread: "+offsetX+" "+offsetY+" "+dst.getWidth()+" "+dst.getHeight()+" "+ sourceTexture.getWidth()
			+" "+ sourceTexture.getHeight());
		// Draw region starts at x offsetX and spans the full destination width, with the height
		// reduced by offsetY; for example, 1080x1920 with offsetY 200 gives a height of 1720.
		PositionTransformRenderer.drawPositionTransform(dst, this.sourceTexture, 0, this.offsetX,dst.getWidth(),dst.getHeight()-offsetY,  this.transform,  0);

		// Nodes whose id contains Orig skip the histogram, and so does every node until
		// FlagHolder.ready is set; the bitmap is scaled to fit 300 by 300.
		if ( !nodeId.contains("Orig")&& FlagHolder.ready)
		{
			final Bitmap v2_1 = BitmapUtil.scaleToFit(this.sourceTexture.toBitmap(), 300.0, 300.0, true);
			final kotlinx.coroutines.flow.MutableSharedFlow<PreviewUpdate> eventFlow = CameraEventSender.INSTANCE.getSharedEventFlow();
			CameraEventSender.INSTANCE.postEvent(new PreviewUpdate.HistogramBitmapUpdate(v2_1));
		}
		if ( TorroRia.recording )
		{
			final Bitmap v2_2 = this.sourceTexture.toBitmap();
			TorroRia.pushBitmap(v2_2);
			// Clearing the flag limits the capture to one render until recording is set again.
			TorroRia.recording = false;
			final kotlinx.coroutines.flow.MutableSharedFlow<PreviewUpdate> eventFlow = CameraEventSender.INSTANCE.getSharedEventFlow();
			CameraEventSender.INSTANCE.postEvent(new PreviewUpdate.EditCompareBitmapUpdate(v2_2));
		}
	}

	public void submitData( final int x, final int y, final PositionTransformModel transform )
	{
		this.requestAsync(
			"submitData",
			new PreviewChangeCheck( this, x, y, transform, 0 ),
			new PreviewApplier( this, x, y, transform, 0 )
		);
	}
}
