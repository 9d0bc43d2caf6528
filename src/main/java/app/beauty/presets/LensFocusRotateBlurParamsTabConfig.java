package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

/**
 * Shared loader for the focus rotate blur lens parameter tabs. All reads go through INSTANCE,
 * which passes the base loader its JSON path.
 */
public final class LensFocusRotateBlurParamsTabConfig extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final LensFocusRotateBlurParamsTabConfig INSTANCE
            = new LensFocusRotateBlurParamsTabConfig(_2ndLMenuCustomCalvaVoTabConfigModel.class, "config/lens_focus_rotate_blur_params_tab_list_config.json");

    public LensFocusRotateBlurParamsTabConfig(Class cls, String str) {
        super(cls, str);
    }
}
