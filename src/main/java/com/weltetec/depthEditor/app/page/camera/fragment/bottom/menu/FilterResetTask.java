/*
 * For any action other than 0, asks TuneFilterParamsLoader to load its filter parameters, passing
 * null; action 0 does nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader;

public final class FilterResetTask implements Runnable {
    public final int action;

    public FilterResetTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                break;
            default:
                TuneFilterParamsLoader.INSTANCE.requestLoad(null);
                break;
        }
    }
}
