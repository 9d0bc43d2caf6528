/*
 * Plugs a lens id and a tab loader into PresetCalvaVoEditor. Tabs arriving from the loader
 * overwrite the current paramTabs.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import app.beauty.presets.Asterism2LensConfigLoader;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import java.util.List;

/**
 * Tabs load from Asterism2LensConfigLoader under the id "Starburst2"; all other behaviour comes
 * from PresetCalvaVoEditor.
 */
public final class Starburst2Preset extends PresetCalvaVoEditor {

    public Starburst2Preset(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public final String getLensId() {
        // This id is what PresetCalvaVoEditor receives for this lens.
        return "Starburst2";
    }

    @Override
    public final void notifyParamsChanged() {
        // The loader passes its list to onParamsTabLoaded.
        Asterism2LensConfigLoader.INSTANCE.load(this::onParamsTabLoaded);
    }

    private void onParamsTabLoaded(List<_2ndLMenuCustomCalvaVoTabConfigModel> list) {
        // Clearing before adding keeps a repeated load from leaving duplicate tabs.
        paramTabs.clear();
        paramTabs.addAll(list);
    }

}
