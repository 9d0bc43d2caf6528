package app.preview2;

import app.depth.ReLensAppProcessContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

/**
 * Shows the local toning page's image, sourceTexture, with the page's position transform.
 */
public final class PrinoNexPreviewNode extends MagnifierPreviewNode {
    /** The toning gesture's mask flag, selected point and crop of the last submit (PrinoNexSyncTask). */
    public boolean isMaskShowing;
    public long toningId = -1;
    public final CropModel cropModel = new CropModel();

    public PrinoNexPreviewNode(ReLensAppProcessContext app) {
        super(app, "PrinoNexPreviewNode");
    }
}
