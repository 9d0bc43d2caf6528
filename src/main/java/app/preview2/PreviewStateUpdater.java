/*
 * Runnable that copies requested offsets and a transform into a CropResultPreviewNode, leaving
 * needsUpdate, the output path, the save flag and the crop rectangle as they are.
 */
package app.preview2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

public final class PreviewStateUpdater implements Runnable
{
	public final CropResultPreviewNode node;
	public final int offsetX;
	public final int offsetY;
	public final PositionTransformModel transform;
	
	public PreviewStateUpdater ( final CropResultPreviewNode node, final int offsetX, final int offsetY, final PositionTransformModel transform )
	{
		this.node = node;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.transform = transform;
	}
	
	@Override
	public final void run ()
	{
		final BasePreviewNode node = this.node;
		
		node.offsetX = offsetX;
		node.offsetY = offsetY;
		
		// Writes into the node's own final transform object rather than replacing it.
		node.transform.copyValueFrom( this.transform );
	}
}
