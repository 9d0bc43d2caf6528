/*
 * Gives the program one shared remote-config loader for the channel blur lens parameter tabs. The
 * inherited loading code reads config/lens_channel_blur_params_tab_list_config.json into tab
 * config models, and callers reach it through INSTANCE.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class LensChannelBlurParamsTabConfig extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final LensChannelBlurParamsTabConfig INSTANCE
            = new LensChannelBlurParamsTabConfig(_2ndLMenuCustomCalvaVoTabConfigModel.class, "config/lens_channel_blur_params_tab_list_config.json");

    public LensChannelBlurParamsTabConfig(Class cls, String str) {
        super(cls, str);
    }
}
