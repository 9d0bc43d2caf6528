/*
 * Panel callback that switches the owner's TuneHslPage between modes. Showing the panel clears
 * maskEditMode, and hiding it sets maskEditMode before refreshing the preview.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL;

import app.page.panel.Panel;
import app.page.panel.PanelState;

public final class HslDragListener implements Panel.PanelCallback {
    public final HslTuneMenu owner;

    public HslDragListener(HslTuneMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow() {
        ((TuneHslPage) owner.page).maskEditMode = false;
    }

    @Override
    public final void onHide() {
        TuneHslPage page = (TuneHslPage) owner.page;
        page.maskEditMode = true;
        PanelState.refreshPreview();
    }
}
