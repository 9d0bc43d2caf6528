/*
 * Finishes a single LUT import. It saves the imported-LUT config, closes the loading overlay if it
 * is shown, and refreshes the presenter's LUT section. Then it logs a success event, or shows a
 * toast when the import failed.
 */
package app.dispatch3;

import analytics2.Analytics;
import app.depth.loading.OverlayState;
import app.toast.ToastUtils;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository;

import kotlin.jvm.functions.Function1;

public final class LutImportDoneCallback implements Function1 {
    public final CameraFilterPresenter presenter;
    public final OverlayState eventHolder;

    public LutImportDoneCallback(CameraFilterPresenter presenter, OverlayState ov) {
        this.presenter = presenter;
        eventHolder = ov;
    }

    @Override
    public Object invoke(Object success) {
        CameraFilterPresenter presenter = this.presenter;
        // The config is saved and the list refreshed before the outcome is checked, so this
        // happens on failure too.
        FilterLutRepository.INSTANCE.saveImportedLutsConfig();
        OverlayState ov = eventHolder;
        boolean visible = ov.visible;
        if (visible) {
            ov.visible = false;
            Event dispatch = Event.EventPresets.SCALE;
            ov.pageContext.dispatchEvent(dispatch);
        }
        Event lutEvent = presenter.lutEvent;
        presenter.handleEvent(lutEvent);
        boolean success1 = (Boolean) success;
        if (success1) {
            Analytics.trackEvent("相机页_调色_滤镜_LUT_导入成功");
        } else {
            ToastUtils.show(2131888871);
        }
        return null;
    }
}
