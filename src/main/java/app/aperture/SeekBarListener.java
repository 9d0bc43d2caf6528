/*
 * Maps an aperture-focus seek bar onto the depth-mode controller. Touch start collapses the menu,
 * sets hasPendingRestore and begins an aperture change. Moves made by the user update the
 * controller's apertureFocus and refresh the preview. Touch stop writes that focus to the aperture
 * model, commits the change and dispatches a page event.
 */
package app.aperture;

import com.weltetec.depthEditor.app.page.Event;

import android.widget.SeekBar;

import util.MathUtil;

import app.page.panel.PanelState;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ApertureMenuPage holder;
    public SeekBarListener(ApertureMenuPage holder) {
        this.holder = holder;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        SeekBar seekBar2 = seekBar;
        ApertureMenuPage holder = this.holder;
        DepthModeController controller = (DepthModeController) holder.page;
        if (controller != null) {
            // Progress set from code (fromUser false) is ignored, so setting the bar
            // programmatically does not feed back into the controller.
            if (z) {
                // Progress is divided by the bar's max, so 30 on a bar with max 100 gives 0.3,
                // which then goes to MathUtil.clamp with bounds 0 and 100.
                controller.apertureFocus = MathUtil.clamp(((float) i) * 1.0f / ((float) seekBar2.getMax()), 0.0f, 100.0f);
                PanelState.refreshPreview();
            }
        }
    }

    @Override 
    public final void onStartTrackingTouch(SeekBar seekBar) {
        ApertureMenuPage holder = this.holder;
        DepthModeController controller = (DepthModeController) holder.page;
        if (controller != null) {
            holder.onCollapsed();
            controller.hasPendingRestore = true;
            PanelState.refreshPreview();
            controller.beginApertureChange(2131888552);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ApertureMenuPage holder = this.holder;
        DepthModeController controller = (DepthModeController) holder.page;
        if (controller != null) {
            controller.hasPendingRestore = false;
            // The model receives the focus only here; during the drag, only the controller's
            // apertureFocus field changes.
            controller.apertureModel.setFocus(controller.apertureFocus);
            PanelState.refreshPreview();
            controller.commitApertureChange();
            // The undo/redo buttons (the canvas tool buttons) update on the page's next event.
            controller.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        }
    }
}
