package app.preview2;

import app.depth.ReLensAppProcessContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel;

/**
 * Shows the reshape page's image, sourceTexture, with the page's position transform.
 */
public final class ReShapePreviewNode extends BasePreviewNode {
    /** The reshape gesture's magnifier of the last submit (ReShapeStateSyncTask). */
    public final LanvaVoMagnifierModel magnifierModel = new LanvaVoMagnifierModel();

    public ReShapePreviewNode(ReLensAppProcessContext app) {
        super(app, "ReShapePreviewNode");
    }
}
