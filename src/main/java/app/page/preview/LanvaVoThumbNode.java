package app.page.preview;

import app.depth.ReLensAppProcessContext;
import app.preview2.BasePreviewNode;
import gl2.Texture;

/**
 * Draws the thumbnail of one local-adjust mask, valvoVelId, from the original image (the input
 * texture, which is the sourceTexture it draws); the thumbnail export node saves the result.
 */
public final class LanvaVoThumbNode extends BasePreviewNode {
    public String valvoVelId;

    public LanvaVoThumbNode(ReLensAppProcessContext app) {
        super(app, "LanvaVoThumbNode");
    }

    public Texture getInputTexture() {
        return sourceTexture;
    }

    public void setInputTexture(Texture texture) {
        sourceTexture = texture;
    }
}
