package app.preview2;

import app.depth.ReLensAppProcessContext;
import gl2.Texture;

/**
 * Shows the makeup page's image with the page's position transform; the input texture is the
 * sourceTexture it draws.
 */
public final class MakeupPreviewNode extends MagnifierPreviewNode {

    public MakeupPreviewNode(ReLensAppProcessContext app) {
        super(app, "EditPageMakeupPreviewNode");
    }

    public Texture getInputTexture() {
        return sourceTexture;
    }

    public void setInputTexture(Texture texture) {
        sourceTexture = texture;
    }
}
