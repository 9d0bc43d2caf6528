package scroll;

import app.aperture.ApertureMenuPage;
import app.aperture.DepthModeController;
import app.page.panel.PanelState;

import selector.RulerListener;

/**
 * Drives the aperture size from the size ruler. The ruler's touch callback (app.aperture.RulerListener)
 * begins the change on touch-down and commits it when the ruler snaps.
 */
public final class ApertureSizeSelectedListener implements RulerListener {
    public final ApertureMenuPage holder;

    public ApertureSizeSelectedListener(ApertureMenuPage holder) {
        this.holder = holder;
    }

    @Override
    public final void onScrollSelected(String selection) {
        DepthModeController controller = (DepthModeController) holder.page;
        if (controller != null) {
            // The ruler's labels are the sizes, as handleEvent selects them (String.valueOf of the size).
            controller.apertureModel.setSize(Float.parseFloat(selection));
            // The tip shows while the size (or another aperture setting) needs the paid version.
            if (!controller.isApertureUnsupported()) {
                controller.pageContext.purchaseHelper.dismiss();
            } else {
                controller.pageContext.purchaseHelper.show(5);
            }
            PanelState.refreshPreview();
        }
    }
}
