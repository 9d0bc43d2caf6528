/*
 * Connects callback interfaces to one stored target and payload. onProgress turns a fraction into
 * a graph node priority and, when a render-params payload is present, posts the tracker's progress
 * to its context. invoke forwards a stored event to an audio listener for kind 0 only.
 * applyFocusAndRun changes the low-level aperture focus type inside an undo recording kept on the
 * gesture service, and pushes a history op only when the after-snapshot differs from the
 * before-snapshot. After that it runs the optional callback.
 */
package util;

import app.edit.opHistory.OpManager2;
import app.edit.ops.LowLevelApertureOp;
import app.focus.ProgressListener;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.LowLevelApertureModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import java.util.Locale;
import app.depth.OrigImageAndDepthNode;
import app.dispatch6.RenderParams;
import app.render.graph.GraphNode;
import pool.Supplier2;
import process.BaseProcessContext;
import task.loader.DependencyTracker;
import util.timed.PlayerEvents;

/**
 * One class serves three callback interfaces, and each entry point reads target and payload as
 * different types: a graph node for onProgress, a GestureViewService with a Runnable for
 * applyFocusAndRun, and an event for invoke.
 */
public final class ApertureAdjustCallback implements PlayerEvents.PlayerListener, OrigImageAndDepthNode.NodeCallback, ProgressListener {

    /**
     * Selects the branch in invoke. Only 0 does any work.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ApertureAdjustCallback(int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Progress is scaled by 100 and truncated toward zero, so 0.537 gives priority 53 and 1.0
     * gives 100.
     */
    @Override
    public final void onProgress(final float progress) {
        ((GraphNode<?>) this.target).setPriority((int) (100 * progress));
        RenderParams component12 = (RenderParams) payload;
        // With a null payload only the priority changes and no result is posted.
        if (component12 != null) {
            component12.context.postResult(
                    component12.tracker.computeProgress()
            );
        }
    }

    @Override
    public final void invoke(final Object o) {
        // Any kind other than 0 is silently ignored.
        switch (kind) {
            case 0: {
                // The player's event time, which the listener takes as an Object.
                Object event = this.payload;
                ((AnalyticsListener6) o).onAudioPositionAdvancing(event);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Mode 1 records an undoable focus-type change and then runs the callback. Mode 2 only sends
     * the default event. Any other mode throws.
     */
    public final void applyFocusAndRun(final int mode, final boolean matchAllDepth) {
        final GestureViewService service = ((GestureViewService) this.target);
        final Runnable callback = (Runnable) this.payload;
        Supplier2<PrjFileModel> model = service.modelProvider;
        switch (mode) {
            case 1: {
                String.format(Locale.US, "(%.2f, %.2f)", service.focusX, service.focusY);
                try {
                    // The undo copy is taken from the model before setFocusType runs, so it holds
                    // the state from before the change.
                    final LowLevelApertureModel apertureModel = model.get().getRenderModel().getLowLevelApertureModel();
                    final PrjFileModel prjFileModel = model.get();
                    final LowLevelApertureOp.LowLevelApertureRecorder recorder =
                            new LowLevelApertureOp.LowLevelApertureRecorder(2131888552, prjFileModel);
                    // 备份
                    recorder.op.undoModel = (new LowLevelApertureModel(prjFileModel.getRenderModel().getLowLevelApertureModel()));
                    // Keeping the recorder on the service lets the finally block finish the op
                    // even when the change throws partway.
                    service.animConfig = recorder;

                    // matchAllDepth true sets focus type 0; false sets 1.
                    apertureModel.setFocusType(!matchAllDepth ? 1 : 0);
                    GestureViewService.sendDefaultEvent();
                } finally {
                    // Null here means the recorder was never stored, for example when reading the
                    // model threw, so there is nothing to finish.
                    if (service.animConfig != null) {
                        final PrjFileModel model1 = service.animConfig.fileModel;
                        final LowLevelApertureModel apertureModel = model1.getRenderModel().getLowLevelApertureModel();
                        service.animConfig.op.redoModel = (new LowLevelApertureModel(apertureModel));

                        // Equal snapshots mean nothing changed, so no empty undo step is pushed.
                        if (!service.animConfig.op.undoModel.isTheSameAsAno(service.animConfig.op.redoModel)) {
                            ((OpManager2) model1.getOpManager()).pushOp(service.animConfig.op);
                        }

                        // Clearing both the op and the recorder ends this recording, so the next
                        // call starts from a fresh recorder.
                        service.animConfig.op = null;
                        service.animConfig = null;
                    }
                }
                // The callback is reached only when the try block completes normally. An exception
                // still runs the finally block but skips the callback.
                if (callback != null) {
                    callback.run();
                }
                break;
            }
            case 2: {
                GestureViewService.sendDefaultEvent();
                break;
            }
            default: {
                throw new RuntimeException("should not reach here.");
            }
        }
    }
}
