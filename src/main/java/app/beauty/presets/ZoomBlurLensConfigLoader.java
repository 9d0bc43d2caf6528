/*
 * Singleton RemoteConfigLoader for the zoom blur lens tab list models, built from the model class
 * and the path config/lens_am_zoom_blur_params_tab_list_config.json.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;

import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class ZoomBlurLensConfigLoader extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final ZoomBlurLensConfigLoader INSTANCE = new ZoomBlurLensConfigLoader(_2ndLMenuCustomCalvaVoTabConfigModel.class,
        "config/lens_am_zoom_blur_params_tab_list_config.json");

    /**
     * Only forwards both arguments; all loading behavior comes from RemoteConfigLoader.
     */
    public ZoomBlurLensConfigLoader(Class<_2ndLMenuCustomCalvaVoTabConfigModel> clazz,
                                    String path) {
        super(clazz, path);
    }
}
