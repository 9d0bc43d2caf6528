/*
 * Stores filter intensity changes made by dragging the seek bar. Each user change is recorded per
 * filter id in the presenter's filterIntensities map, set on the current camera filter model,
 * saved to CameraSettings preferences under camera_filter_intensity, and followed by a refresh.
 */
package app.dispatch3;

import android.widget.SeekBar;

import app.storage.CameraSettings;
import app.storage.StorageBase;

public final class IntensityChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final FilterPanelController panel;

    public IntensityChangeListener(FilterPanelController panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls report fromUser false and are ignored, so syncing the bar
        // to a stored value does not write it back.
        if (!fromUser) {
            return;
        }
        CameraFilterPresenter presenter = panel.viewState;
        presenter.filterIntensities.put(presenter.cameraFilterModel.getFilterId(), progress);
        presenter.cameraFilterModel.setIntensity(progress);
        // The saved value is read back from the model rather than taken from progress, so whatever
        // setIntensity stores is what persists.
        int intensity = presenter.cameraFilterModel.getIntensity();
        StorageBase.saveInt(CameraSettings.getPrefs(), "camera_filter_intensity", intensity);
        presenter.refresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
