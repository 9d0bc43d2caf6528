package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

/**
 * Shared loader for the soft lens parameter tabs. All reads go through INSTANCE, which passes the
 * base loader its JSON path.
 */
public final class LensSoftLensParamsTabConfig extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final LensSoftLensParamsTabConfig INSTANCE
            = new LensSoftLensParamsTabConfig(_2ndLMenuCustomCalvaVoTabConfigModel.class, "config/lens_soft_lens_params_tab_list_config.json");

    public LensSoftLensParamsTabConfig(Class cls, String str) {
        super(cls, str);
    }
}
