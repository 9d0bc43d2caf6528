/*
 * Handles the flare menu's opacity ruler as one undoable drag. onTouchStart opens an
 * EvlaVelRecorder with an undo snapshot, onValueChanged writes each value into the model and the
 * per-flare map, and onValueChangeEnd commits through finishPendingOp. The change is pushed only
 * if the model differs, so dragging from 80 to 45 and back to 80 adds no undo step. Each callback
 * returns at once when the panel has no page.
 */
package app.bokeh;

import app.page.panel.PanelState;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.edit.ops.EvlaVelOp;

public final class BokehOpacityListener implements AccurateOKRuleView.AccurateRuleListener {
    public final BokehMenuPanel panel;

    @Override
    public void onValueChangeEnd(AccurateOKRuleView view, int value) {
        BokehFlareController controller = (BokehFlareController) this.panel.page;
        if (controller == null) return;
        controller.opacityAdjusting = false;
        PanelState.refreshPreview();
        // Runs after the flag is cleared and the preview refreshed, so the redo snapshot holds the
        // final ruler value.
        controller.finishPendingOp();
    }

    @Override
    public void onValueChanged(AccurateOKRuleView view, int value) {
        BokehFlareController controller = (BokehFlareController) this.panel.page;
        if (controller == null) return;
        EvlaVelModel model = controller.bokehModel;
        String flareId = model.getFlareId();
        // Stored under the current flare id, so applyFlare restores this value when the flare is
        // picked again.
        controller.opacityByFlare.put(flareId, value);
        model.setOpacity(value);
        PanelState.refreshPreview();
    }

    @Override
    public void onTouchStart(AccurateOKRuleView view) {
        BokehFlareController controller = (BokehFlareController) this.panel.page;
        if (controller == null) return;
        controller.opacityAdjusting = true;
        PanelState.refreshPreview();
        PrjFileModel prjFileModel = controller.pageContext.prjFileModel;
        EvlaVelOp.EvlaVelRecorder recorder = new EvlaVelOp.EvlaVelRecorder(
                2131888561, prjFileModel);
        // snapshot the current state for undo; committed when the drag ends
        EvlaVelModel current = prjFileModel.getRenderModel().getEvlaVelModel();
        recorder.op.undoModel = new EvlaVelModel(current);
        // Stays open across every onValueChanged until onValueChangeEnd closes it.
        controller.pendingOp = recorder;
    }

    public BokehOpacityListener(BokehMenuPanel panel) {
        this.panel = panel;
    }
}
