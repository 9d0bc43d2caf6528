/*
 * Gives the program one shared remote-config loader for the Christmas lens parameter tabs. The
 * inherited loading code reads config/lens_christmas_params_tab_list_config.json into tab config
 * models, and callers reach it through INSTANCE.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class LensChristmasParamsTabConfig extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final LensChristmasParamsTabConfig INSTANCE
            = new LensChristmasParamsTabConfig(_2ndLMenuCustomCalvaVoTabConfigModel.class, "config/lens_christmas_params_tab_list_config.json");

    public LensChristmasParamsTabConfig(Class cls, String str) {
        super(cls, str);
    }
}
