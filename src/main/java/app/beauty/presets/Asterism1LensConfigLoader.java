/*
 * Singleton RemoteConfigLoader for the asterism1 lens tab list models, built from the model class
 * and the path config/lens_asterism1_params_tab_list_config.json.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;

import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

public final class Asterism1LensConfigLoader extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final Asterism1LensConfigLoader INSTANCE = new Asterism1LensConfigLoader(_2ndLMenuCustomCalvaVoTabConfigModel.class,
        "config/lens_asterism1_params_tab_list_config.json");

    /**
     * Only forwards both arguments; all loading behavior comes from RemoteConfigLoader.
     */
    public Asterism1LensConfigLoader(Class<_2ndLMenuCustomCalvaVoTabConfigModel> clazz,
                                     String path) {
        super(clazz, path);
    }
}
