package app.preview2;

import app.depth.ReLensAppProcessContext;

/**
 * Shows the object-removal page's image, sourceTexture, with the page's position transform.
 */
public final class SelneTroPreviewNode extends BasePreviewNode {
    public SelneTroPreviewNode(ReLensAppProcessContext app) {
        super(app, "EditPageSelneTroPreviewNode");
    }
}
