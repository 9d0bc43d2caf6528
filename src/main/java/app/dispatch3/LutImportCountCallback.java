package app.dispatch3;

import analytics2.Analytics;
import app.depth.loading.OverlayState;
import app.toast.ToastUtils;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository;

import kotlin.jvm.functions.Function1;

/**
 * Counts the results of a multi-file LUT import, one call per file. The counts live in one-element
 * arrays, so every callback built with the same arrays shares them. When success plus failure
 * reaches `totalCount`, it saves the LUT config, closes the loading overlay, refreshes the LUT
 * section and reports the outcome.
 */
public final class LutImportCountCallback implements Function1 {
    public final CameraFilterPresenter presenter;
    public final int[] failCount;
    public final int[] successCount;
    public final int totalCount;
    public final OverlayState eventHolder;

    public LutImportCountCallback(CameraFilterPresenter presenter, int[] sc, int[] fc, int total, OverlayState ov) {
        this.presenter = presenter;
        successCount = sc;
        failCount = fc;
        totalCount = total;
        eventHolder = ov;
    }

    @Override
    public Object invoke(Object success) {
        CameraFilterPresenter presenter = this.presenter;
        boolean ok = (Boolean) success;
        int successIdx = 0;
        if (ok) {
            successCount[successIdx]++;
        } else {
            int[] b = failCount;
            b[successIdx]++;
        }
        int sc = successCount[0];
        int fc = failCount[successIdx];
        int done = sc + fc;
        successIdx = totalCount;
        // This block runs only on the call that completes the batch. With a total of 3 and results
        // true, false, true, it runs on the third call with 2 successes and 1 failure.
        if (done == successIdx) {
            FilterLutRepository.INSTANCE.saveImportedLutsConfig();
            OverlayState ov = eventHolder;
            boolean visible = ov.visible;
            // The overlay is closed only if it is still visible, so the SCALE event is dispatched
            // at most once.
            if (visible) {
                ov.visible = false;
                Event dispatch = Event.EventPresets.SCALE;
                ov.pageContext.dispatchEvent(dispatch);
            }
            Event lutEvent = presenter.lutEvent;
            presenter.handleEvent(lutEvent);
            int cntFail = failCount[0];
            // No failures logs the success event. All failed shows the first toast. A mix shows
            // the second toast.
            if (cntFail == 0) {
                Analytics.trackEvent("相机页_调色_滤镜_LUT_导入成功");
            } else {
                cntFail = successCount[0];
                if (cntFail == 0) {
                    ToastUtils.show(2131888871);
                } else {
                    ToastUtils.show(2131888878);
                }
            }
        }
        return null;
    }
}
