/*
 * Sets the slice count in the shared RenderDebugManager from a seek bar, keeping it at least 1 and
 * updating the label on every drag step. The edit page is told to refresh only once, when the
 * touch is released, rather than on each progress tick.
 */
package app.blur.settings;

import android.widget.SeekBar;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class BlurSliceSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DebugParamView panel;

    public BlurSliceSeekListener(DebugParamView panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int tempProgress = seekBar.getProgress();
            RenderDebugManager settings = RenderDebugManager.Holder.instance;
            settings.sliceCount = tempProgress;
            // Progress 0 would give zero slices, so it is raised to 1, and the label shows the
            // clamped value.
            if (tempProgress < 1) {
                settings.sliceCount = 1;
            }
            this.panel.binding.tvBlurSliceNumber.setText(String.valueOf(settings.sliceCount));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        BasePageContext basePageContext = this.panel.editPageContext;
        // The panel may have no edit page context; then releasing the bar dispatches no SCALE
        // event.
        if (basePageContext != null) {
            basePageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
