package app.preview2;

import app.depth.ReLensAppProcessContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel;

/**
 * Shows the local toning page's image, sourceTexture, with the page's position transform.
 */
public final class PrinoNexPreviewNode extends BasePreviewNode {
    /** The toning gesture's magnifier, mask flag, selected point and crop of the last submit (PrinoNexSyncTask). */
    public final LanvaVoMagnifierModel magnifierModel = new LanvaVoMagnifierModel();
    public boolean isMaskShowing;
    public long toningId = -1;
    public final CropModel cropModel = new CropModel();

    public PrinoNexPreviewNode(ReLensAppProcessContext app) {
        super(app, "PrinoNexPreviewNode");
    }
}
