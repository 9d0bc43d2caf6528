/*
 * Maps user-driven seek bar progress into edgeThreshold on the shared RenderDebugManager through
 * mapValueToRange with bounds 0.01 and 0.6. It then clamps the result and shows it with two
 * decimals on the panel's performance ratio label.
 */
package app.blur.settings;

import android.widget.SeekBar;

import java.text.DecimalFormat;

import app.media3.GeometryUtils;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class RatioSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DebugParamView panel;

    public RatioSeekListener(DebugParamView panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int tempProgress = seekBar.getProgress();
            RenderDebugManager settings = RenderDebugManager.Holder.instance;
            // Progress 40 passes fraction 0.4 together with the bounds 0.01 and 0.6.
            settings.edgeThreshold = GeometryUtils.mapValueToRange((((float) tempProgress) * 1.0f) / 100.0f, 0.01f, 0.6f);
            // This is a floor on whatever the mapping returns: anything under 0.01 is stored, and
            // displayed, as 0.01.
            if (settings.edgeThreshold < 0.01f) {
                settings.edgeThreshold = 0.01f;
            }
            this.panel.binding.tvPerformanceRatioNumber.setText(new DecimalFormat("0.00").format((double) settings.edgeThreshold));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
