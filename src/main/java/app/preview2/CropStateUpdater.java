/*
 * Writes a requested crop preview state into a CropResultPreviewNode, matching field for field
 * what CropDirtyCheck compares, and sets needsUpdate from the current TorroRia.recording.
 */
package app.preview2;

import android.graphics.RectF;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import app.torroria.TorroRia;

public final class CropStateUpdater implements Runnable
{
	public final CropResultPreviewNode node;
	public final int offsetX;
	public final int offsetY;
	public final PositionTransformModel transform;
	public final String text;
	public final boolean flag;
	public final RectF rect;
	
	public CropStateUpdater ( final CropResultPreviewNode node, final int offsetX, final int offsetY, final PositionTransformModel transform, final String text, final boolean flag, final RectF rect )
	{
		this.node = node;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.transform = transform;
		this.text = text;
		this.flag = flag;
		this.rect = rect;
	}
	
	@Override
	public final void run ()
	{
		final CropResultPreviewNode node = this.node;
		
		node.offsetX = offsetX;
		node.offsetY = offsetY;
		
		node.transform.copyValueFrom( transform );
		
		node.outputPath = text;
		
		node.saveEnabled = flag;
		// RectF.set copies the four coordinates, so the node keeps its own rectangle and later
		// edits to rect do not reach it.
		node.cropRect.set( rect );
		
		node.needsUpdate = TorroRia.recording;
	}
}
