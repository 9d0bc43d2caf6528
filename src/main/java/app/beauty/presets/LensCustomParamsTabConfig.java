/*
 * Serves the custom lens parameter tab models from a remote-config loader and adds a lookup by
 * paramKey, built lazily from the loaded items. INSTANCE and instance refer to the same object.
 */
package app.beauty.presets;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

import java.util.HashMap;

import app.func.Utils2;

public final class LensCustomParamsTabConfig extends RemoteConfigLoader<_2ndLMenuCustomCalvaVoTabConfigModel> {
    public static final LensCustomParamsTabConfig INSTANCE
            = new LensCustomParamsTabConfig(_2ndLMenuCustomCalvaVoTabConfigModel.class, "config/second_level_menu_lens_custom_params_tab_list_config.json");
    public static final LensCustomParamsTabConfig instance = INSTANCE;

    /**
     * Built once, on the first lookup after items exist, and never rebuilt or cleared, so it keeps
     * the items seen at that moment. If two models share a paramKey, only the last one stays in
     * the map.
     */
    public HashMap<String, _2ndLMenuCustomCalvaVoTabConfigModel> modelMap;

    public LensCustomParamsTabConfig(Class cls, String str) {
        super(cls, str);
    }

    public _2ndLMenuCustomCalvaVoTabConfigModel getModel(String str) {
        if (this.items != null && !this.items.isEmpty()) {
            if (this.modelMap == null) {
                this.modelMap = new HashMap<>();
                Utils2.forEach(this.items, model -> {
                    this.modelMap.put(model.paramKey, model);
                });
            }
            return this.modelMap.get(str);
        }
        // With no items yet, this call starts a load and returns null, so the caller must ask
        // again once loading has finished.
        loadInternal(null, null);
        return null;
    }
}
