/*
 * Base for lens-preset edit modes. It builds an EditorSettingsSupplier from the edit context and
 * logs an analytics event naming the current lens id when shown.
 */
package lens.preset;

import app.mode.ModeBase;
import app.page.panel.EditorSettingsSupplier;

import analytics2.Analytics;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import java.util.Objects;

public abstract class LensPresetEditBasePage extends ModeBase {

    public LensPresetEditBasePage(BaseEditPageContext ctx) {
        super(new EditorSettingsSupplier(Objects.requireNonNull(ctx), 3), 1);
    }

    @Override
    public void show2() {
        // Returns early when already visible, so a repeat call neither re-shows the mode nor logs
        // the event twice.
        if (this.visible) {
            return;
        }
        super.show2();

        Analytics.trackEvent("镜头_预设_" + modelProvider.get().getRenderModel().getLensId() + "_编辑_进入");
    }
}
