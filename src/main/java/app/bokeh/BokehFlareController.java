/*
 * Controls the bokeh flare tool: it loads the flare options when shown, applies a chosen flare to
 * the render model with a per-flare opacity, and wraps each change in one undo step. show2
 * registers for download events and pulls configs from FlareConfigRepository, and hide
 * unregisters. An edit opens an EvlaVelRecorder holding an undo snapshot in pendingOp.
 * finishPendingOp then takes the redo snapshot and pushes the op only if the model changed.
 * BokehMenuPanel and BokehOpacityListener read and write the public fields directly.
 */
package app.bokeh;

import android.content.Context;

import app.edit.opHistory.OpManager;
import app.edit.opHistory.OpManager2;
import app.edit.ops.EvlaVelOp;
import app.page.panel.CanvasGestureConfig;
import app.page.panel.BasePageContextWrapper;
import app.page.panel.PanelState;
import app.toast.ToastUtils;
import pagetool.PageToolBase;
import pool.Supplier2;

import bokeh.BokehResManager;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterParamsCallback;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.evlavel.res.DownloadEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public final class BokehFlareController extends PageToolBase {

    /**
     * Opacity last used per flare id, kept for this controller's lifetime; e.g. flare A opens at
     * 80 and is dragged to 45, and picking B and then A again restores 45.
     */
    public final HashMap opacityByFlare = new HashMap<>();
    public final BaseEditPageContext pageContext;
    public final EvlaVelModel bokehModel;
    /**
     * Read by position by the menu adapter, and its size is the list's item count.
     */
    public final ArrayList flareConfigs = new ArrayList<>();
    /**
     * Undo recorder opened by applyFlare or a ruler touch and closed by finishPendingOp; null when
     * no edit is open.
     */
    public EvlaVelOp.EvlaVelRecorder pendingOp;
    public boolean opacityAdjusting;
    /**
     * Reset to false by show2; BokehMenuPanel.handleEvent sets it true on its first run, so the
     * list scrolls to the selected flare once per show.
     */
    public boolean needsScrollSync;
    /**
     * Flare to apply when a download finishes successfully; cleared once applied.
     */
    public String pendingFlareId;

    /**
     * EventBus delivers this on the main thread, so the UI and the model can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadEvent event) {
        // Type 1 only refreshes the preview; type 2 branches on the end result, and any other
        // value is ignored.
        switch (event.getType()) {
            case 1:
                PanelState.refreshPreview();
                break;
            case 2:
                switch (event.getEndResult()) {
                    case 1:
                        // apply the flare the user picked while it was still downloading
                        if (this.pendingFlareId != null) {
                            applyFlare(this.pendingFlareId);
                            this.pendingFlareId = null;
                        }
                        PanelState.refreshPreview();
                        break;
                    // End result 2 shows a long toast from a string resource, skipped when the
                    // activity is gone, then refreshes the preview.
                    case 2:
                        Context context = (EditActivity) pageContext.getActivity();
                        if (context != null) {
                            ToastUtils.showLong(context.getString(2131889562));
                        }
                        PanelState.refreshPreview();
                        break;
                }
                break;
        }
    }

    @Override
    public final void show2() {
        if (this.visible) return;
        BokehResManager resManager = BokehResManager.Holder.INSTANCE;
        BokehResManager.assertMainThread();
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!resManager.eventBus.isRegistered(this)) {
            resManager.eventBus.register(this);
        }
        FlareConfigRepository repo = FlareConfigRepository.Holder.INSTANCE;
        FilterParamsCallback callback = new FilterParamsCallback(this, 2);
        List<EvlaVelFlareConfig> configs = repo.flareConfigs;
        // Cached configs go to the callback at once; otherwise the callback is queued and the
        // repository starts loading if it is not already loading.
        if (configs != null && configs.size() != 0) {
            callback.onResult(repo.flareConfigs);
        } else {
            repo.addListenerAndLoad(callback);
        }
        this.needsScrollSync = false;
        super.show2();
    }

    @Override
    public final void hide() {
        // Stops download events from reaching the hidden tool; show2 registers again.
        BokehResManager.Holder.INSTANCE.eventBus.unregister(this);
        super.hide();
    }

    /**
     * Applies a flare as one undo step, and finishPendingOp runs in finally so the step is closed
     * even if a setter throws. Picking the active flare again with its saved opacity leaves both
     * snapshots equal, so no step is pushed.
     */
    public final void applyFlare(String flareId) {
        EvlaVelModel model = this.bokehModel;
        PrjFileModel prjFileModel = this.pageContext.prjFileModel;
        EvlaVelOp.EvlaVelRecorder recorder = new EvlaVelOp.EvlaVelRecorder(
                2131888563, prjFileModel);
        // snapshot the current state for undo
        EvlaVelModel current = prjFileModel.getRenderModel().getEvlaVelModel();
        recorder.op.undoModel = new EvlaVelModel(current);
        this.pendingOp = recorder;
        try {
            model.setFlareId(flareId);
            // A saved opacity wins over the default, so returning to a flare keeps its last value.
            Integer saved = (Integer) this.opacityByFlare.get(flareId);
            if (saved != null) {
                model.setOpacity(saved);
            } else {
                // a flare used for the first time starts at 80
                model.setOpacity(80);
                this.opacityByFlare.put(flareId, 80);
            }
        } finally {
            finishPendingOp();
        }
    }

    /**
     * Closes the open edit; when none is open it returns at once, so a second call does nothing.
     */
    public final void finishPendingOp() {
        EvlaVelOp.EvlaVelRecorder pending = this.pendingOp;
        if (pending == null) return;
        EvlaVelModel model = pending.fileModel.getRenderModel().getEvlaVelModel();
        // The redo snapshot is read from the model as it is now, after the edit.
        pending.op.redoModel = new EvlaVelModel(model);
        // only record an undo step when something actually changed
        if (!pending.op.undoModel.isTheSameAsAno(pending.op.redoModel)) {
            OpManager opManager = pending.fileModel.getOpManager();
            ((OpManager2) opManager).pushOp(pending.op);
        }
        pending.op = null;
        this.pendingOp = null;
    }

    /**
     * requireNonNull throws for a null context before any field is set; bokehModel is fetched once
     * here, and later code uses that reference.
     */
    public BokehFlareController(BaseEditPageContext pageContext) {
        super(new BasePageContextWrapper(Objects.<BaseEditPageContext>requireNonNull(pageContext), 2),
                (Supplier2) new CanvasGestureConfig(pageContext, 2));
        this.pageContext = pageContext;
        this.bokehModel = pageContext.prjFileModel.getRenderModel().getEvlaVelModel();
    }
}
