/*
 * Reports, as a Boolean, whether a render node's state differs from a requested one. Mode 0
 * compares a BasePreviewNode's offsets, transform and recording flag, and mode 1 a
 * FrameRenderNode's offsets and transform. The Surface constructor sets mode 2, which compares the
 * node's surface and surface size.
 */
package app.preview2;

import android.view.Surface;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import app.torroria.TorroRia;
import app.edit.render.FrameRenderNode;
import pool.Supplier2;
import preview.BaseRenderNode;

public final class PreviewChangeCheck implements Supplier2
{
	public final int mode;
	public final BaseRenderNode node;
	public final int x;
	public final int y;
	/**
	 * Holds a PositionTransformModel in modes 0 and 1 and a Surface in mode 2; get casts it by
	 * mode.
	 */
	public final Object data;
	
	public PreviewChangeCheck ( final BaseRenderNode node, final int x, final int y, final PositionTransformModel data, final int mode )
	{
		this.mode = mode;
		this.node = node;
		this.x = x;
		this.y = y;
		this.data = data;
	}
	
	public PreviewChangeCheck ( final BaseRenderNode node, final Surface data, final int x, final int y )
	{
		// In this mode, x and y are the surface width and height.
		this.mode = 2;
		
		this.node = node;
		this.data = data;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public final Object get ()
	{
		switch ( mode )
		{
			// Mode 0 also compares needsUpdate with TorroRia.recording, so a change in the
			// recording flag counts as a change.
			case 0:
			{
				final BasePreviewNode p = (BasePreviewNode) node;
				final PositionTransformModel p2 = (PositionTransformModel) data;
				
				if
					(
						p.offsetX == x
						&& p.offsetY == y
						&& p.transform.isTheSameAsAno( p2 )
						&& p.needsUpdate == TorroRia.recording
					)
					return false;
				else
					return true;
			}
			case 1:
			{
				final FrameRenderNode p = (FrameRenderNode) node;
				final PositionTransformModel p2 = (PositionTransformModel) data;
				
				if
					(
						p.offsetX == x
						&& p.offsetY == y
						&& p.transform.isTheSameAsAno( p2 )
					)
					return false;
				else
					return true;
			}
			// Every mode other than 0 and 1 lands here; surfaces are compared by identity, so a
			// new Surface object counts as a change even at the same size.
			default:
			{
				final BaseRenderNode p = node;
				final Surface p2 = (Surface) data;
				final int p3 = x;
				final int p4 = y;
				
				if ( p.surface == p2 && p.surfaceWidth == p3 && p.surfaceHeight == p4 )
					return false;
				else
					return true;
			}
		}
	}
}
