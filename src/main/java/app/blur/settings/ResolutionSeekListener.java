/*
 * Maps user-driven seek bar progress into previewScale on the shared RenderDebugManager through
 * mapValueToRange with bounds 1 and 10. It then raises the result to at least 1 and shows it with
 * two decimals on the performance resolution label.
 */
package app.blur.settings;

import android.widget.SeekBar;

import java.text.DecimalFormat;

import app.media3.GeometryUtils;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class ResolutionSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DebugParamView panel;

    public ResolutionSeekListener(DebugParamView panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int tempProgress = seekBar.getProgress();
            RenderDebugManager settings = RenderDebugManager.Holder.instance;
            // previewScale is also written by ResolutionWatcher, so the last of the slider or the
            // text field to change wins.
            settings.previewScale = GeometryUtils.mapValueToRange((((float) tempProgress) * 1.0f) / 100.0f, 1.0f, 10.0f);
            // A floor of 1.0 matches the minimum that ResolutionWatcher accepts from text.
            if (settings.previewScale < 1.0f) {
                settings.previewScale = 1.0f;
            }
            this.panel.binding.tvPerformanceResolutionNumber.setText(new DecimalFormat("0.00").format((double) settings.previewScale));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
