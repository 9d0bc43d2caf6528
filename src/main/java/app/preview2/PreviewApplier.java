/*
 * Runnable that writes requested offsets and a transform into a render node. Mode 0 treats the
 * node as a BasePreviewNode and also sets needsUpdate from TorroRia.recording; any other mode
 * treats it as a FrameRenderNode.
 */
package app.preview2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import app.torroria.TorroRia;
import app.edit.render.FrameRenderNode;
import preview.BaseRenderNode;

public final class PreviewApplier implements Runnable
{
	public final int mode;
	public final BaseRenderNode node;
	public final int offsetX;
	public final int offsetY;
	public final PositionTransformModel transform;
	
	public PreviewApplier ( final BaseRenderNode node, final int offsetX, final int offsetY, final PositionTransformModel transform, final int mode )
	{
		this.mode = mode;
		
		this.node = node;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.transform = transform;
	}
	
	@Override
	public final void run ()
	{
		switch ( mode )
		{
			case 0:
			{
				final BasePreviewNode p = (BasePreviewNode) node;
				
				p.offsetX = offsetX;
				p.offsetY = offsetY;
				
				p.transform.copyValueFrom( transform );
				
				// Storing the flag lets PreviewChangeCheck count a later change of
				// TorroRia.recording as a change.
				p.needsUpdate = TorroRia.recording;
				
				break;
			}
			// The node must be a FrameRenderNode here, or the cast throws ClassCastException.
			default:
			{
				final FrameRenderNode p = (FrameRenderNode) node;
				
				p.offsetX = offsetX;
				p.offsetY = offsetY;
				
				p.transform.copyValueFrom( transform );
				
				break;
			}
		}
	}
}
