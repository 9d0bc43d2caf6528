/*
 * Seek bar listener that maps drags onto the color-tune page held by the owner menu. Only
 * user-made progress changes are applied, touch start opens a drag, and stop-tracking commits the
 * final value. Each callback returns early when the menu has no page.
 */
package tallator;

import android.widget.SeekBar;

import app.page.panel.PanelState;

public final class TuneSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final TallaTorMenu owner;

    public TuneSeekBarListener(TallaTorMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores programmatic setProgress calls, so moving the bar to match the model does not
        // re-apply a value.
        if (!fromUser) {
            return;
        }
        ColorTuneEditPage page = (ColorTuneEditPage) owner.page;
        if (page == null) {
            return;
        }
        // Each user step is applied live as an int, and a menu refresh is scheduled.
        page.applyParamStep(progress);
        owner.scheduleRefresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ColorTuneEditPage page = (ColorTuneEditPage) owner.page;
        if (page == null) {
            return;
        }
        page.startParamDrag();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ColorTuneEditPage page = (ColorTuneEditPage) owner.page;
        if (page == null) {
            return;
        }
        // Commit order: end the drag, store the final value, apply the edit opened on touch start,
        // tell the edit notifier, then refresh the menu.
        int progress = seekBar.getProgress();
        // The final position is read from the bar itself, not from the last onProgressChanged
        // call.
        page.dragging = false;
        page.setParamValue(page.getCurrentParamKey(), progress);
        PanelState.refreshPreview();
        page.applyPendingEdit();
        page.pageContext.serviceManager.editNotifier.onEdited();
        owner.scheduleRefresh();
    }
}
