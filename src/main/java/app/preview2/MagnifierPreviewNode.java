package app.preview2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel;

import app.depth.ReLensAppProcessContext;

/**
 * A preview node of an edit page whose gesture shows a magnifier: with the offsets and transform it
 * keeps the magnifier of the last submit (MagnifierPreviewSync).
 */
public abstract class MagnifierPreviewNode extends BasePreviewNode {
    public final LanvaVoMagnifierModel magnifierModel = new LanvaVoMagnifierModel();

    public MagnifierPreviewNode(ReLensAppProcessContext app, String name) {
        super(app, name);
    }
}
