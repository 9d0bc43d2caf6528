/*
 * Maps the 3D model dash gap seek bar onto the render debug singleton, then asks the edit page to
 * redraw by dispatching a SCALE event through the debug view's stored page context.
 */
package app.blur.settings;

import android.widget.SeekBar;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class DashGapSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DebugParamView debugView;

    public DashGapSeekListener(DebugParamView debugView) {
        this.debugView = debugView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are applied, so setProgress calls made while refreshing the panel do not
        // dispatch again.
        if (fromUser) {
            // Progress counts tenths: with the max of 1000 set by the panel, progress 125 gives a
            // gap of 12.5, and refreshFromPage applies the inverse, gap times 10.
            RenderDebugManager.RenderDebugManagerHolder.INSTANCE.depthPreview3DModelGap = progress / 10.0f;
            debugView.editPageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
