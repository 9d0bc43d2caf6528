/*
 * Lets a tune menu edit adjustment parameters either on the whole image or on one of three
 * undeletable mask regions, matched by MaskType (subject, back, sky). The constructor keeps the
 * tune model's whole-image render args and its region visualizer. currentAdjustRenderArgs then
 * picks the AdjustRenderArgs a subclass edits: first the mask open in the mask edit tab, then the
 * undeletable mask of regionType. An edit is recorded in two steps: beginEdit stores the tune
 * model as undo state, and applyPendingEdit stores the redo state and pushes the op only when the
 * two differ. Region selectors check isModelDownloaded, then update regionType, the visualizer and
 * the selected mask id.
 */
package app.tune2;

import android.animation.ValueAnimator;
import android.text.TextUtils;

import app.camera.download.MenuCallbackDispatcher;
import app.dispatch6.SelectBackRegionRunnable;
import app.dispatch7.CallbackAdapter;
import app.edit.opHistory.OpManager2;
import app.edit.ops.TuneOp;
import app.listener.ViewAnimationRouter;
import app.mode.ModeBase;
import app.page.panel.EditMenuHub;
import app.page.panel.PanelState;
import app.page.panel.UsingMibeTroDialogServiceState;
import app.preference.PreferenceStore;
import app.prjfile.save.ProjectFileManager;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.RegionType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRegionVisualizerModel;
import com.weltetec.depthEditor.app.serviceManager.ModelDownloadService;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ValvoVelHelper;

public abstract class BaseTuneMenu extends ModeBase {

    // 0: all, 1: subject, 2: back, 3: sky
    @RegionType
    public int regionType = 0;

    /**
     * Animation started by setRegionType; it is kept so that the next region switch can end the
     * previous run before starting a new one.
     */
    public ValueAnimator animator;

    public final BaseEditPageContext pageContext;
    /**
     * Told the region type and the matching mask id on every real region switch in setRegionType.
     */
    public final TuneRegionVisualizerModel regionVisualizer;

    /**
     * Edit opened by beginEdit and closed by applyPendingEdit or clearPendingEdit; while it is
     * null, applyPendingEdit returns at once.
     */
    public TuneOp.TuneRecorder pendingEdit;

    public BaseTuneMenu(BaseEditPageContext pageContext) {
        super(new UsingMibeTroDialogServiceState(pageContext, 5), 1);
        this.pageContext = pageContext;

        TuneModel tuneModel = pageContext.renderModel.getTuneModel();
        // Whole-image args, which currentAdjustRenderArgs returns for region 0 and whenever the
        // mask list is empty.
        allRenderArgs = tuneModel.getAllAdjustRenderArgs();
        tuneModel.getFrontAdjustRenderArgs();
        tuneModel.getBackAdjustRenderArgs();
        tuneModel.getSkyAdjustRenderArgs();
        regionVisualizer = tuneModel.getTuneRegionVisualizerModel();
    }

    /**
     * Op type that commitRegionOp passes to commitStack; each subclass supplies its own.
     */
    public abstract int getOpType();

    /**
     * Leaves the menu through revertStack on the op manager, while commitRegionOp uses commitStack
     * under getOpType; both hide the menu afterwards.
     */
    public void commitEdit() {
        OpManager2 opManager = (OpManager2) pageContext.prjFileModel.getOpManager();
        opManager.revertStack();
        hide();
    }

    public void commitRegionOp() {
        int opType = getOpType();
        OpManager2 opManager = (OpManager2) pageContext.prjFileModel.getOpManager();
        opManager.commitStack(opType, null, null);
        hide();
    }

    /**
     * Returns at once while the mask edit tab is visible. If isModelDownloaded fails, it starts
     * the analysis controller with a runnable holding this menu and stops there; otherwise it
     * switches to region 2 and selects its mask.
     */
    public void selectBackRegion() {
        BaseEditPageContext pageContext = this.pageContext;
        if (pageContext.serviceManager.maskEditTab.visible) {
            return;
        }
        // 下载模型
        org.greenrobot.eventbus.EventBus eventBus = ModelDownloadService.eventBus;
        if (!isModelDownloaded()) {
            pageContext.layerManager.analysisController.start(new SelectBackRegionRunnable(this));
            return;
        }
        // setRegionType must run before syncMaskSelection, because the mask lookup reads
        // regionType; in the other order the previous region's mask would be selected.
        setRegionType(2);
        syncMaskSelection();
    }

    /**
     * Same flow as selectBackRegion for region 1, but without the mask edit tab check; the
     * analysis controller gets a MenuCallbackDispatcher built with this menu and 4.
     */
    public void selectSubjectRegion() {
        // 下载模型
        org.greenrobot.eventbus.EventBus eventBus = ModelDownloadService.eventBus;
        if (!isModelDownloaded()) {
            pageContext.layerManager.analysisController.start(new MenuCallbackDispatcher(this, 4));
            return;
        }
        setRegionType(1);
        syncMaskSelection();
    }

    /**
     * Same flow for region 3; the analysis controller gets a CallbackAdapter built with this menu
     * and 3.
     */
    public void selectSkyRegion() {
        // 下载模型
        org.greenrobot.eventbus.EventBus eventBus = ModelDownloadService.eventBus;
        if (!isModelDownloaded()) {
            pageContext.layerManager.analysisController.start(new CallbackAdapter(this, 3));
            return;
        }
        setRegionType(3);
        syncMaskSelection();
    }

    /**
     * Region re-selected by onModelDownloadFinished: 1 subject, 2 back, 3 sky; 0 selects nothing.
     */
    public int pendingRegionType = 0;

    /**
     * Runs on the main thread through EventBus. It stops the lens controller and calls the
     * selector for pendingRegionType, which applies the region or restarts analysis depending on
     * isModelDownloaded. It then unregisters this menu so later download events are ignored, and
     * resets the pending region to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelDownloadFinished(ModelDownloadService.DownloadFinishedEvent event) {
        pageContext.layerManager.lensController.stop();
        int selectedIndex = pendingRegionType;
        if (selectedIndex == 1) {
            selectSubjectRegion();
        } else if (selectedIndex == 2) {
            selectBackRegion();
        } else if (selectedIndex == 3) {
            selectSkyRegion();
        }
        ModelDownloadService.unregister(this);
        pendingRegionType = 0;
    }

    /**
     * Closes the open edit. It builds a TuneModel from the current one as redo state and pushes
     * the op only when that differs from the undo model, so a change that ends where it began
     * leaves no history entry. pendingEdit is cleared at the end, so a second call returns early.
     */
    public void applyPendingEdit() {

        TuneOp.TuneRecorder recorder = pendingEdit;
        if (null == recorder) {
            return;
        }

        RenderModel renderModel = recorder.fileModel.getRenderModel();
        recorder.op.redoModel = new TuneModel(renderModel.getTuneModel());

        if (!recorder.op.undoModel.isTheSameAsAno(recorder.op.redoModel)) {
            OpManager2 opManager = (OpManager2) recorder.fileModel.getOpManager();
            TuneOp op = recorder.op;
            // The op is detached from the recorder before pushOp, so the recorder no longer holds
            // it once it is in history.
            recorder.op = null;
            opManager.pushOp(op);
        }
        recorder.op = null;
        pendingEdit = null;
    }

    /**
     * Drops the open edit without comparing or pushing anything.
     */
    public void clearPendingEdit() {
        pendingEdit = null;
    }

    /**
     * Creates a recorder for opType on the project file, attaches undo and redo callbacks, and
     * stores a TuneModel built from the current one as undo state. Any edit still pending is
     * replaced without being pushed.
     */
    public void beginEdit(int opType) {
        PrjFileModel prjFileModel = pageContext.prjFileModel;
        TuneOp.TuneRecorder recorder = new TuneOp.TuneRecorder(opType, prjFileModel);

        recorder.op.undoCallback = new BottomMenuUiState(this, 0);
        recorder.op.redoCallback = new androidx.activity.UiTaskRunnable(this, 26);

        RenderModel renderModel = prjFileModel.getRenderModel();
        recorder.op.undoModel = new TuneModel(renderModel.getTuneModel());
        this.pendingEdit = recorder;
    }

    /**
     * Chooses the args that parameter changes apply to. Example: the tab is hidden, regionType is
     * 2, and the list holds a deletable BACK mask followed by an undeletable BACK mask. The first
     * is skipped and the second one's args are returned. With no match, the result is
     * allRenderArgs if the list is empty, otherwise a new AdjustRenderArgs held by no mask.
     */
    public final AdjustRenderArgs currentAdjustRenderArgs() {
        BaseEditPageContext pageContext = this.pageContext;
        EditMenuHub editMenuHub = pageContext.serviceManager;
        AdjustRenderArgs renderArgs = null;
        if (editMenuHub != null) {
            MaskEditTab maskEditTab = editMenuHub.maskEditTab;
            // An open mask edit tab wins: the args come from the mask whose id matches the tab's
            // current mask.
            if (null != maskEditTab && maskEditTab.visible) {
                for (ValvoVelInfo valvoVelInfo : pageContext.renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList()) {
                    if (TextUtils.equals(valvoVelInfo.getId(), maskEditTab.getCurrentMaskInfo().getId())) {
                        renderArgs = valvoVelInfo.getAdjustRenderArgs();
                        break;
                    }
                }
            }
        }
        // Region fallback. For region 0, allRenderArgs is taken on the first element, so an empty
        // list sets nothing here.
        if (null == renderArgs) {
            for (ValvoVelInfo mask : pageContext.renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList()) {
                if (regionType == 0) {
                    renderArgs = this.allRenderArgs;
                    break;
                } else if (regionType == 1
                        && mask.getNotAllowDelete()
                        && mask.getMaskType() == MaskType.SUBJECT) {
                    renderArgs = mask.getAdjustRenderArgs();
                    break;
                } else if (regionType == 2
                        && mask.getNotAllowDelete()
                        && mask.getMaskType() == MaskType.BACK) {
                    renderArgs = mask.getAdjustRenderArgs();
                    break;
                } else if (regionType == 3
                        && mask.getNotAllowDelete()
                        && mask.getMaskType() == MaskType.SKY) {
                    renderArgs = mask.getAdjustRenderArgs();
                    break;
                }
            }
        }

        // An empty mask list falls back to the whole-image args for every region, not only region
        // 0.
        if (null == renderArgs && pageContext.renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList().isEmpty()) {
            renderArgs = allRenderArgs;
        } else if (null == renderArgs) {
            renderArgs = new AdjustRenderArgs();
        }
        return renderArgs;
    }

    public final AdjustRenderArgs allRenderArgs;

    /**
     * Empty lifecycle hooks for subclasses to override.
     */
    public void onPrepare() {}

    /**
     * Runs when the menu's page opens and again when a redo restores it; a menu that keeps
     * page state overrides these.
     */
    public void onPageEnter() {}

    public void onPageLeave() {}

    public void onRefresh() {}

    public void onRelease() {}

    /**
     * The guide is shown only when FeatureFlags leaves hints enabled and suppressReset is unset.
     */
    public boolean canShowGuide() {
        return !PreferenceStore.InstanceHolder.FeatureFlags.isHintDisabled() && !suppressReset;
    }

    // 当前编辑的对象
    public final boolean isRegionNone() {
        return regionType == 0;
    }

    public final boolean isRegionBack() {
        return regionType == 2;
    }

    public final boolean isRegionSubject() {
        return regionType == 1;
    }

    public final boolean isRegionSky() {
        return regionType == 3;
    }

    /**
     * When set, onHidden skips the hint callback and canShowGuide returns false; onHidden clears
     * it, so it lasts for one hide.
     */
    public boolean suppressReset = false;

    /**
     * Tells the hint view the menu hid only when suppressReset is unset, hints are enabled and the
     * LUT module is visible.
     */
    @Override
    public void onHidden() {
        super.onHidden();

        if (!suppressReset && !PreferenceStore.InstanceHolder.FeatureFlags.isHintDisabled()) {
            BaseEditPageContext pageContext = this.pageContext;
            if (pageContext.serviceManager.lutModule.visible) {
                pageContext.serviceManager.tuneHintView.onMenuHidden();
            }
        }
        // Cleared on every hide, so the suppression never carries over to the next hide.
        suppressReset = false;
    }

    /**
     * Notifies the hint view on every show, without the checks that onHidden applies.
     */
    @Override
    public void onShown() {
        super.onShown();

        BaseEditPageContext pageContext = this.pageContext;
        pageContext.serviceManager.tuneHintView.onMenuShown();
    }

    // Selects the undeletable mask of the current region
    public void syncMaskSelection() {
        // The loop does not break, so when several masks match, the last one wins. With region 0
        // or no match, maskId keeps its initial value, which is still stored.
        String maskId = "";
        BaseEditPageContext pageContext = this.pageContext;
        for (ValvoVelInfo valvoVelInfo : pageContext.renderModel.getTuneModel().getValvoVelModel().getValvoVelInfoList()) {
            if (regionType == 1) {
                if (valvoVelInfo.getMaskType() == MaskType.SUBJECT && valvoVelInfo.getNotAllowDelete()) {
                    maskId = valvoVelInfo.getId();
                }
            } else if (regionType == 2) {
                if (valvoVelInfo.getMaskType() == MaskType.BACK && valvoVelInfo.getNotAllowDelete()) {
                    maskId = valvoVelInfo.getId();
                }
            } else if (regionType == 3) {
                if (valvoVelInfo.getMaskType() == MaskType.SKY && valvoVelInfo.getNotAllowDelete()) {
                    maskId = valvoVelInfo.getId();
                }
            }
        }
        pageContext.renderModel.getTuneModel().getValvoVelModel().setCurSelectMaskId(maskId);
    }

    /**
     * Builds two file locations for the edited project and returns true only when both are
     * non-null. A demo uses the local location of its own id twice. Otherwise the local and the
     * external locations of the cached editing id are used.
     */
    public final boolean isModelDownloaded() {
        ProjectFileManager instance = ProjectFileManager.InstanceHolder.INSTANCE;
        BaseEditPageContext pageContext = this.pageContext;
        FileLocation fileLocation;
        FileLocation fileLocation2;
        if (pageContext.isDemo) {
            String id = pageContext.prjFileModel.id;
            fileLocation = ProjectFileManager.toLocalFileLocation(id);
            fileLocation2 = ProjectFileManager.toLocalFileLocation(pageContext.prjFileModel.id);
        } else {
            fileLocation = ProjectFileManager.toLocalFileLocation(instance.prjFileCache.getEditingPrjId());
            fileLocation2 = ProjectFileManager.toExternalFileLocation(instance.prjFileCache.getEditingPrjId());
        }
        return (fileLocation != null) && (fileLocation2 != null);
    }

    /**
     * Returns when the region is unchanged, so the animation and the preview refresh run only on a
     * real switch. Otherwise the visualizer gets the region and the first undeletable mask of the
     * matching type; syncMaskSelection, by contrast, keeps the last match. Region 0 sets no mask
     * id.
     */
    public final void setRegionType(@RegionType int regionType) {
        if (this.regionType == regionType) return;
        this.regionType = regionType;
        TuneRegionVisualizerModel regionVisualizer = this.regionVisualizer;
        regionVisualizer.setRegionType(regionType);
        ArrayList<ValvoVelInfo> maskInfos = ValvoVelHelper.valvoVelList(pageContext.renderModel);
        if (regionType == 1) {
            for (ValvoVelInfo maskInfo : maskInfos) {
                if (maskInfo.getMaskType() == MaskType.SUBJECT && maskInfo.getNotAllowDelete()) {
                    regionVisualizer.setValvoVelId(maskInfo.getId());
                    break;
                }
            }
        } else if (regionType == 2) {
            for (ValvoVelInfo maskInfo : maskInfos) {
                if (maskInfo.getMaskType() == MaskType.BACK && maskInfo.getNotAllowDelete()) {
                    regionVisualizer.setValvoVelId(maskInfo.getId());
                    break;
                }
            }
        } else if (regionType == 3) {
            for (ValvoVelInfo maskInfo : maskInfos) {
                if (maskInfo.getMaskType() == MaskType.SKY && maskInfo.getNotAllowDelete()) {
                    regionVisualizer.setValvoVelId(maskInfo.getId());
                    break;
                }
            }
        }
        // The previous animation is ended before it is replaced.
        if (null != animator) {
            animator.end();
            animator = null;
        }
        // Four evenly spaced values: the animation rises from 0 to 0.5, holds, then falls back to
        // 0 over 1000 ms, about 333 ms per stage. Each frame goes to a ViewAnimationRouter built
        // with this menu and 2.
        animator = ValueAnimator.ofFloat(0.F, 0.5F, 0.5F, 0F);
        animator.setDuration(1000L);
        animator.addUpdateListener(new ViewAnimationRouter(this, 2));
        animator.start();
        PanelState.refreshPreview();
    }
}
