/*
 * Keeps one TuneFlareModel per flare id, with one shared instance in SingletonHolder. The first
 * time an id appears, cacheTuneFlare builds a new TuneFlareModel from a render model's flare
 * settings. After that it copies values into the same entry, so the stored object is never the
 * render model's own.
 */
package app.task.dispatch;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;

import java.util.HashMap;

public final class TuneFlareModelCache {

    public static final class SingletonHolder {

        public static final TuneFlareModelCache instance = new TuneFlareModelCache();

    }

    public final HashMap<String, TuneFlareModel> flareModels = new HashMap<>();

    public void cacheTuneFlare(RenderModel renderModel) {
        final String flareId = renderModel.getTuneFlareModel().getFlareId();
        final TuneFlareModel tuneFlareModel = renderModel.getTuneFlareModel();
        TuneFlareModel tuneFlareModel2 = flareModels.get(flareId);
        if (tuneFlareModel2 == null) {
            flareModels.put(flareId, new TuneFlareModel(tuneFlareModel));
        } else {
            tuneFlareModel2.copyValueFrom(tuneFlareModel);
        }
    }
}
