/*
 * Edits the depth model's trick value from a rule view as one undoable depth-flag operation. Touch
 * start sets hasPendingTask and creates a recorder that captures undo from the page's edit state.
 * Each value change sets the value and refreshes the preview. Change end sets the final value,
 * reloads the main preview for pages opened from the camera, and captures redo and commits the
 * recorder. It then dispatches a page event and requests a render.
 */
package app.aperture;

import com.weltetec.depthEditor.app.page.Event;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;

import com.weltetec.depthEditor.app.page.cyriLix.EmptyEditConsumer;

import app.base.PageNavigator;

import app.edit.ops.DepthFlagOp;

import util.MainThread;

import app.page.panel.PanelState;

public final class TrickRuleListener implements AccurateOKRuleView.AccurateRuleListener {
    public final ApertureMenuPage holder;

    public TrickRuleListener(ApertureMenuPage holder) {
        this.holder = holder;
    }

    @Override // com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView.AccurateRuleListener
    public final void onTouchStart(AccurateOKRuleView accurateOKRuleView) {
        DepthModeController controller = (DepthModeController) this.holder.page;
        if (controller != null) {
            controller.hasPendingTask = true;
            PanelState.refreshPreview();
            DepthFlagOp.DepthFlagRecorder recorder = new DepthFlagOp.DepthFlagRecorder(2131888740, controller.pageContext.getEditState());
            recorder.captureUndo();
            // The recorder is kept on the controller so onValueChangeEnd can finish it;
            // onValueChanged never touches it.
            controller.pendingDepthOp = recorder;
        }
    }

    @Override // com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView.AccurateRuleListener
    public final void onValueChanged(AccurateOKRuleView accurateOKRuleView, int i) {
        int i2 = i;
        DepthModeController controller = (DepthModeController) this.holder.page;
        if (controller != null) {
            // No purchase check runs here, unlike the highlight and vivid listeners.
            controller.depthModel.setTrickValue(i2);
            PanelState.refreshPreview();
        }
    }

    @Override // com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView.AccurateRuleListener
    public final void onValueChangeEnd(AccurateOKRuleView accurateOKRuleView, int i) {
        int i2 = i;
        DepthModeController controller = (DepthModeController) this.holder.page;
        if (controller != null) {
            controller.depthModel.setTrickValue(i2);
            controller.hasPendingTask = false;
            PanelState.refreshPreview();
            BaseEditPageContext baseEditPageContext = controller.pageContext;
            // Only pages opened from the camera reload the edit page's main preview.
            if (baseEditPageContext.isFromCamera) {
                PageNavigator navigator = PageNavigator.Holder.instance;
                navigator.getClass();
                MainThread.check();
                // The edit page's main preview reloads; its progress needs no answer here.
                navigator.settingsPanel.editPagePreviewNode.notifyUnknownResult(new EmptyEditConsumer(1));
            }
            DepthFlagOp.DepthFlagRecorder pending = controller.pendingDepthOp;
            // A change end with no earlier touch start finds no recorder and skips the undo step,
            // but the value is still set and rendered.
            if (pending != null) {
                pending.captureRedo();
                pending.commit();
                // Clearing the field prevents a later change end from committing the same recorder
                // twice.
                controller.pendingDepthOp = null;
            }
            // The undo/redo buttons (the canvas tool buttons) update on the page's next event.
            baseEditPageContext.dispatchEvent(Event.EventPresets.SCALE);
            // requestRender is called only at change end; during the drag, only refreshPreview
            // follows each value.
            controller.requestRender();
        }
    }
}
