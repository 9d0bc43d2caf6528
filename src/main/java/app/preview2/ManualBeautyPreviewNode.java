package app.preview2;

import app.depth.ReLensAppProcessContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel;

/**
 * Shows the manual beauty page's image, sourceTexture, with the page's position transform.
 */
public final class ManualBeautyPreviewNode extends BasePreviewNode {
    /** The manual beauty gesture's magnifier of the last submit (ManualBeautyPreviewUpdater). */
    public final LanvaVoMagnifierModel magnifierModel = new LanvaVoMagnifierModel();

    public ManualBeautyPreviewNode(ReLensAppProcessContext app) {
        super(app, "EditPageManualBeautyPreviewNode");
    }
}
