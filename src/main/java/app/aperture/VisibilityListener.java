package app.aperture;

import app.page.panel.Panel;

/**
 * Touch on the edit layer is off while the panel shows and back on when it hides.
 */
public final class VisibilityListener implements Panel.PanelCallback {
    public final ApertureMenuPage holder;

    public VisibilityListener(ApertureMenuPage apertureMenuPage) {
        this.holder = apertureMenuPage;
    }

    @Override // app.page.panel.Panel.PanelCallback
    public final void onShow() {
        // The controller must be a non-null DepthModeController, or this line throws.
        DepthModeController controller = (DepthModeController)this.holder.page;
        // The canvas's touch guard (the edit layer's touch) is off while the panel shows.
        controller.pageContext.canvasArea.previewGuard.enabled = false;
    }

    @Override // app.page.panel.Panel.PanelCallback
    public final void onHide() {
        DepthModeController controller = (DepthModeController)this.holder.page;
        controller.pageContext.canvasArea.previewGuard.enabled = true;
    }
}
