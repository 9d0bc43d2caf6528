package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

/**
 * Shared loader for the glass blur lens parameter tabs. All reads go through INSTANCE, which
 * passes the base loader its JSON path.
 */
public final class LensGlassBlurParamsTabConfig extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final LensGlassBlurParamsTabConfig INSTANCE
            = new LensGlassBlurParamsTabConfig(_2ndLMenuCustomCalvaVoTabConfigModel.class, "config/lens_glass_blur_params_tab_list_config.json");

    public LensGlassBlurParamsTabConfig(Class cls, String str) {
        super(cls, str);
    }
}
