/*
 * Preview node that adds nothing to BasePreviewNode beyond its constructor.
 */
package app.preview2;

import app.depth.ReLensAppProcessContext;

public final class DepthPreviewNode extends BasePreviewNode
{
	public DepthPreviewNode ( final ReLensAppProcessContext app, final String name )
	{
		super(app, name);
	}
}
