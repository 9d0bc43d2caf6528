/*
 * Reports, as a Boolean, whether a CropResultPreviewNode's offsets or transform differ from
 * requested ones; PreviewStateUpdater writes the same three values.
 */
package app.preview2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import pool.Supplier2;

public final class PreviewDirtyCheck implements Supplier2
{
	public final CropResultPreviewNode node;
	public final int offsetX;
	public final int offsetY;
	public final PositionTransformModel transform;
	
	public PreviewDirtyCheck ( final CropResultPreviewNode node, final int offsetX, final int offsetY, final PositionTransformModel transform )
	{
		this.node = node;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.transform = transform;
	}
	
	@Override
	public final Object get ()
	{
		final BasePreviewNode node = this.node;
		
		// Unlike PreviewChangeCheck mode 0 and CropDirtyCheck, this check compares neither the
		// recording flag nor the crop fields.
		if ( node.offsetX != offsetX || node.offsetY != offsetY || !node.transform.isTheSameAsAno( transform ) ) return true;
		else return false;
	}
}
