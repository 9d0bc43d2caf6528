/*
 * Crop node that adds only a constructor to CropPageBase.
 */
package crop;

import app.depth.ReLensAppProcessContext;

public final class CropPreviewPage extends CropPageBase {

    public CropPreviewPage(ReLensAppProcessContext context, String str) {
        super(context, str);
    }
}
