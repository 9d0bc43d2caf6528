/*
 * Crop node that adds only a constructor to CropPageBase.
 */
package crop;

import app.depth.ReLensAppProcessContext;

public final class CropPage extends CropPageBase {

    public CropPage(ReLensAppProcessContext context, String name) {
        super(context, name);
    }
}
