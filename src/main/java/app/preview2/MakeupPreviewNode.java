package app.preview2;

import app.depth.ReLensAppProcessContext;
import gl2.Texture;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel;

/**
 * Shows the makeup page's image with the page's position transform; the input texture is the
 * sourceTexture it draws.
 */
public final class MakeupPreviewNode extends BasePreviewNode {
    /** The makeup pen gesture's magnifier of the last submit (MakeupPreviewUpdater). */
    public final LanvaVoMagnifierModel magnifierModel = new LanvaVoMagnifierModel();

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
