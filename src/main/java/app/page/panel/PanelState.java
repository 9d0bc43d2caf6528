package app.page.panel;

import app.base.PageNavigator;
import pool.Supplier2;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * Base panel state with visibility and animation settings
 * <p>
 * Manages panel's visible state and model access
 *
 */
public abstract class PanelState {
    // Visible state
    public boolean visible;
    // Enabled state (the result page's frame panel reads it)
    public boolean enabled;
    // Model provider
    public final Supplier2<PrjFileModel> modelProvider;

    public PanelState(Supplier2<PrjFileModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    /**
     * Sends SCALE to the base page when one is registered. Otherwise it is a no-op.
     */
    public static void refreshPreview() {
        PageNavigator pages = PageNavigator.Holder.instance;
        BasePageContext page = pages.findPage(BasePageContext.class);
        if(page!=null){
            page.dispatchEvent(Event.EventPresets.SCALE);
        }
    }

    /**
     * Expand and collapse animation length in milliseconds. Subclasses may override.
     */
    public int getAnimDuration() {
        return 300;
    }

    /**
     * Repeated calls do nothing. onHidden runs while visible is still true.
     */
    public void hide() {
        if (!visible) return;

        onHidden();
        visible = false;
        refreshPreview();
    }

    public void onHidden() {
    }

    public void refresh() {
        refreshPreview();
    }

    public void onShown() {
    }

    /**
     * Repeated calls do nothing. visible is set before onShown, the reverse of the order in hide.
     */
    public void show2() {
        if (visible) return;

        visible = true;
        onShown();
        refreshPreview();
    }
}
