/*
 * Maps user-driven seek bar progress into the static AmbientOcclusionPass.defaultRadius through
 * mapValueToRange with bounds 0 and 0.04. It then shows the stored radius on the panel's radius
 * label.
 */
package app.blur.settings;

import android.widget.SeekBar;

import java.text.DecimalFormat;

import app.bokeh4.AmbientOcclusionPass;
import app.media3.GeometryUtils;

public final class BlurRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DebugParamView panel;

    public BlurRadiusSeekListener(DebugParamView panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int tempProgress = seekBar.getProgress();
            AmbientOcclusionPass.defaultRadius = (float) GeometryUtils.mapValueToRange((((float) tempProgress) * 1.0f) / 100.0f, 0.0f, 0.04f);
            // Four decimals because the range is narrow: a radius of 0.0125 shows as 0.0125 here,
            // but "0.00" would round it to 0.01.
            this.panel.binding.tvBlurRadiusNumber.setText(new DecimalFormat("0.0000").format((double) AmbientOcclusionPass.defaultRadius));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
