/*
 * Maps user-driven seek bar progress into depthGain on the RenderDebugManager passed at
 * construction, through mapValueToRange with bounds 0 and 5. It then keeps the result non-negative
 * and prints it with two decimals on the stress label.
 */
package app.blur.settings;

import android.widget.SeekBar;

import java.text.DecimalFormat;

import app.media3.GeometryUtils;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class StressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DebugParamView panel;
    /**
     * This is the instance passed in, not the Holder singleton that some sibling listeners read,
     * so the caller chooses which settings object changes.
     */
    public final RenderDebugManager settings;

    public StressSeekListener(DebugParamView panel, RenderDebugManager renderDebugManager) {
        this.panel = panel;
        this.settings = renderDebugManager;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int tempProgress = seekBar.getProgress();
            // Progress 60 passes fraction 0.6 with bounds 0 and 5.
            this.settings.depthGain = GeometryUtils.mapValueToRange((((float) tempProgress) * 1.0f) / 100.0f, 0.0f, 5.0f);
            // A negative mapping result is stored, and displayed, as 0.
            if (this.settings.depthGain < 0.0f) {
                this.settings.depthGain = 0.0f;
            }
            this.panel.binding.tvStressNumber.setText(new DecimalFormat("0.00").format((double) this.settings.depthGain));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
