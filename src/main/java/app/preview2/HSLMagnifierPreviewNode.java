package app.preview2;

import android.graphics.RectF;
import app.depth.ReLensAppProcessContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.hsl.HSLMagnifierModel;

/**
 * Shows the edit page's image while the HSL magnifier shows, with the page's position transform.
 */
public final class HSLMagnifierPreviewNode extends BasePreviewNode {
    /** The HSL page's colour, mask flag, thumbnail area and magnifier of the last submit (HSLMagnifierUpdateTask). */
    public String colorKey;
    public boolean isColorMaskShown;
    public final RectF thumbnailRect = new RectF();
    public final HSLMagnifierModel magnifierModel = new HSLMagnifierModel();
    public boolean isRealTime;

    public HSLMagnifierPreviewNode(ReLensAppProcessContext app) {
        super(app, "EditPageHSLMagnifierPreviewNode");
    }
}
