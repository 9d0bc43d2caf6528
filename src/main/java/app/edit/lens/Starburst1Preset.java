/*
 * Supplies PresetCalvaVoEditor with a lens id and a tab-loading hook. The loader's result replaces
 * the editor's paramTabs.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;
import app.beauty.presets.Asterism1LensConfigLoader;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import java.util.List;

/**
 * Tabs load from Asterism1LensConfigLoader under the id "Starburst1"; all other behaviour comes
 * from PresetCalvaVoEditor.
 */
public final class Starburst1Preset extends PresetCalvaVoEditor {

    public Starburst1Preset(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public final String getLensId() {
        // This id is the only lens-specific value this class passes to PresetCalvaVoEditor.
        return "Starburst1";
    }

    @Override
    public final void notifyParamsChanged() {
        // The loaded list comes back through onParamsTabLoaded.
        Asterism1LensConfigLoader.INSTANCE.load(this::onParamsTabLoaded);
    }

    private void onParamsTabLoaded(List<_2ndLMenuCustomCalvaVoTabConfigModel> list) {
        // Clearing first means each load replaces the tabs instead of appending to them.
        paramTabs.clear();
        paramTabs.addAll(list);
    }

}
