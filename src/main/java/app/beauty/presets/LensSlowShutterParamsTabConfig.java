package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

/**
 * Shared loader for the slow shutter lens parameter tabs. All reads go through INSTANCE, which
 * passes the base loader its JSON path.
 */
public final class LensSlowShutterParamsTabConfig extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final LensSlowShutterParamsTabConfig INSTANCE
            = new LensSlowShutterParamsTabConfig(_2ndLMenuCustomCalvaVoTabConfigModel.class, "config/lens_slow_shutter_params_tab_list_config.json");

    public LensSlowShutterParamsTabConfig(Class cls, String str) {
        super(cls, str);
    }
}
