/*
 * Maps user-driven seek bar progress into the static AmbientOcclusionPass.defaultScale through
 * mapValueToRange with bounds 0 and 1. It then prints the stored value with two decimals on the
 * panel's scale label.
 */
package app.blur.settings;

import android.widget.SeekBar;

import java.text.DecimalFormat;

import app.bokeh4.AmbientOcclusionPass;
import app.media3.GeometryUtils;

public final class BlurScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DebugParamView panel;

    public BlurScaleSeekListener(DebugParamView panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int tempProgress = seekBar.getProgress();
            // Progress is divided by 100, so progress 25 passes 0.25 with bounds 0 and 1.
            AmbientOcclusionPass.defaultScale = (float) GeometryUtils.mapValueToRange((((float) tempProgress) * 1.0f) / 100.0f, 0.0f, 1.0f);
            this.panel.binding.tvBlurScaleNumber.setText(new DecimalFormat("0.00").format((double) AmbientOcclusionPass.defaultScale));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
