package app.preview2;

import app.depth.ReLensAppProcessContext;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel;

/**
 * Shows the object-removal page's image, sourceTexture, with the page's position transform.
 */
public final class SelneTroPreviewNode extends BasePreviewNode {
    /** The AI remove page's values of the last submit (previewnode.AiRemoveUpdater). */
    public float brushSizeRatio;
    public int currentTab;
    public final LanvaVoMagnifierModel magnifierModel = new LanvaVoMagnifierModel();
    public FileLocation fileLocation;
    public boolean displayOrigImage;

    public SelneTroPreviewNode(ReLensAppProcessContext app) {
        super(app, "EditPageSelneTroPreviewNode");
    }
}
