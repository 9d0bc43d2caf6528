/*
 * Applies seek bar drags to whichever custom adjustment the presenter has open, named by
 * customParamsKey. The progress goes to the matching intensity setter on filterOperationModel;
 * then the key is flagged in changedParams, the preset key is reset to None, the custom params are
 * saved, customEvent is handled and the panel is refreshed.
 */
package app.dispatch3;

import android.text.TextUtils;
import android.widget.SeekBar;

public final class IntensitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FilterPanelController panel;

    public IntensitySeekListener(FilterPanelController panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        CameraFilterPresenter presenter = panel.viewState;
        // A key other than these four changes no intensity but still runs all the steps below,
        // including marking itself changed.
        if (TextUtils.equals(presenter.customParamsKey, "Sharpen")) {
            presenter.filterOperationModel.setSharpenIntensity(progress);
        } else if (TextUtils.equals(presenter.customParamsKey, "Contrast")) {
            presenter.filterOperationModel.setContrastIntensity(progress);
        } else if (TextUtils.equals(presenter.customParamsKey, "Saturation")) {
            presenter.filterOperationModel.setSaturationIntensity(progress);
        } else if (TextUtils.equals(presenter.customParamsKey, "Tint")) {
            presenter.filterOperationModel.setTintIntensity(progress);
        }
        presenter.changedParams.put(presenter.customParamsKey, true);
        // Any manual slider change leaves the preset key at None, whatever preset was chosen
        // before.
        presenter.presetParamsKey = "None";
        presenter.saveCustomParams();
        presenter.handleEvent(presenter.customEvent);
        presenter.refresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
