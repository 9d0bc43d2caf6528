/*
 * Gives the program one shared remote-config loader for the bulge lens parameter tabs. The
 * inherited loading code reads config/lens_bulge_params_tab_list_config.json into tab config
 * models, and callers use INSTANCE.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class LensBulgeParamsTabConfig extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final LensBulgeParamsTabConfig INSTANCE
            = new LensBulgeParamsTabConfig(_2ndLMenuCustomCalvaVoTabConfigModel.class, "config/lens_bulge_params_tab_list_config.json");

    public LensBulgeParamsTabConfig(Class cls, String str) {
        super(cls, str);
    }
}
