/*
 * Keeps one LensModel per lens id and copies the current render model's lens values into it. The
 * first call for an id stores a new model built from the source, later calls copy the values into
 * that same object, so references held to it see each update. The shared cache is created lazily
 * through the holder class.
 */
package app.render.lens;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

import java.util.HashMap;

public final class LensModelCache {

    /**
     * Keyed by lens id; HashMap also accepts a null id as a key.
     */
    public final HashMap<String, LensModel> models = new HashMap<>();

    public static final class LensModelCacheHolder {

        public static final LensModelCache INSTANCE = new LensModelCache();
    }

    public final void syncLensModel(RenderModel renderModel) {
        String lensId = renderModel.getLensId();
        LensModel sourceLensModel = renderModel.getLensModel();
        LensModel lensModel = models.get(lensId);
        // The first time an id is seen a new model is built from the source rather than storing
        // the render model's own object.
        if (lensModel == null) {
            models.put(lensId, new LensModel(sourceLensModel));
        } else {
            // Later syncs copy the values into the stored model, keeping its identity.
            lensModel.copyValueFrom(sourceLensModel);
        }
    }
}
