/*
 * Maps user-driven seek bar progress into depthOffset on the RenderDebugManager given at
 * construction, through mapValueToRange with bounds 0 and 1. It then clamps negatives to zero and
 * shows the stored value with two decimals on the stress transition label.
 */
package app.blur.settings;

import android.widget.SeekBar;

import java.text.DecimalFormat;

import app.media3.GeometryUtils;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class StressTransitionSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DebugParamView panel;
    /**
     * This is the injected settings object rather than RenderDebugManager.Holder.instance, so
     * writes go to whichever instance the creator supplied.
     */
    public final RenderDebugManager settings;

    public StressTransitionSeekListener(DebugParamView panel, RenderDebugManager renderDebugManager) {
        this.panel = panel;
        this.settings = renderDebugManager;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int tempProgress = seekBar.getProgress();
            // Progress 75 passes fraction 0.75 with bounds 0 and 1.
            this.settings.depthOffset = GeometryUtils.mapValueToRange((((float) tempProgress) * 1.0f) / 100.0f, 0.0f, 1.0f);
            // The floor applies only at 0; the code sets no ceiling beyond what mapValueToRange
            // returns.
            if (this.settings.depthOffset < 0.0f) {
                this.settings.depthOffset = 0.0f;
            }
            this.panel.binding.tvStressTransitionNumber.setText(new DecimalFormat("0.00").format((double) this.settings.depthOffset));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
