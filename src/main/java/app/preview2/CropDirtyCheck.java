/*
 * Reports, as a Boolean, whether a crop preview node's stored state differs from a requested one:
 * offsets, transform, output path, save flag, crop rectangle and recording flag. CropStateUpdater
 * writes exactly these fields.
 */
package app.preview2;

import android.graphics.RectF;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import app.torroria.TorroRia;
import pool.Supplier2;

public final class CropDirtyCheck implements Supplier2
{
	public final CropResultPreviewNode node;
	public final int offsetX;
	public final int offsetY;
	public final PositionTransformModel transform;
	public final String text;
	public final boolean flag;
	public final RectF rect;
	
	public CropDirtyCheck ( final CropResultPreviewNode node, final int offsetX, final int offsetY, final PositionTransformModel transform, final String text, final boolean flag, final RectF rect )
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
	public final Object get ()
	{
		final CropResultPreviewNode node = this.node;
		
		// Any single difference makes the state dirty; for example, if only TorroRia.recording
		// became true while needsUpdate is still false, the result is true. TextUtils.equals
		// treats two null paths as equal.
		if
			(
				node.offsetX != offsetX || node.offsetY != offsetY
								|| !node.transform.isTheSameAsAno( transform )
								|| !TextUtils.equals( node.outputPath, text )
								|| node.saveEnabled != flag
								|| node.needsUpdate != TorroRia.recording
								|| !node.cropRect.equals( rect )
			)
			return true;
		else return false;
	}
}
