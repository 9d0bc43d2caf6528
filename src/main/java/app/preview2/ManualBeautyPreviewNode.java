package app.preview2;

import app.depth.ReLensAppProcessContext;

/**
 * Shows the manual beauty page's image, sourceTexture, with the page's position transform.
 */
public final class ManualBeautyPreviewNode extends MagnifierPreviewNode {

    public ManualBeautyPreviewNode(ReLensAppProcessContext app) {
        super(app, "EditPageManualBeautyPreviewNode");
    }
}
