/*
 * Presents the lens flare tune menu and records its edits for undo. beginEdit opens a
 * TuneFlareRecorder that captures the undo state. applyPendingEdit captures the redo state,
 * attaches the redo and undo callbacks and commits, so every model change sits between these two
 * calls. show2 saves the position transform and pins it while the menu is open, and commitEdit and
 * commitRegionOp put it back. applyFlare switches the active flare from a cached model or a
 * preset, and reloadFlareList refreshes the item list and the VIP tip.
 */
package app.dalnoza.menu;

import app.beauty.presets.LensListInfoConfig;

import tracking.PageInfo;

import android.text.TextUtils;

import androidx.activity.UiActionTask;
import androidx.media3.common.NodeLinkLensUpdater;

import analytics2.Analytics;
import app.base.PageNavigator;
import app.callback2.EditCallbackAdapter;
import app.camera.callback.CameraCallbackHandler;
import app.dispatch3.ConsumerDispatcher;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import app.dispatch6.CallbackDispatcher;
import app.doublebuffer.DoubleBufferList;
import app.edit.frame.TaskRunner;
import app.edit.opHistory.OpManager2;
import app.edit.ops.TuneFlareOp;
import app.entitlement.PayRecordManager;
import app.lens3.LensParamsPresetConfig;
import app.page.panel.PanelState;
import app.task.dispatch.TuneFlareModelCache;
import app.tune2.BaseTuneMenu;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZaInitPosHelper;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Locale;

public final class FlareMenuPage extends BaseTuneMenu {

    /**
     * Opened lazily on the first hasUserClickFlare call.
     */
    public MMKV mmkv;
    /**
     * The recorder between beginEdit and applyPendingEdit; null when no edit is open.
     */
    public TuneFlareOp.TuneFlareRecorder loadingDialog;
    /**
     * Set in show2 and whenever applyFlare moves to a different flare id.
     */
    public boolean hasPendingChange;
    public final TuneFlareModel tuneFlareModel;
    /**
     * Transform saved in show2 and copied back by commitEdit and commitRegionOp.
     */
    public final PositionTransformModel transformBackup;
    /**
     * Item info keyed by lens id; every change goes between beginEdit and endEdit.
     */
    public final DoubleBufferList<String, LensListItemInfo> lensInfoCache = new DoubleBufferList<>();
    public final RenderModel renderModel;

    public FlareMenuPage(BaseEditPageContext pageContext) {
        super(pageContext);
        new ArrayList<>();
        this.transformBackup = new PositionTransformModel();
        this.renderModel = pageContext.renderModel;
        this.tuneFlareModel = renderModel.getTuneFlareModel();
    }

    public final boolean hasUserClickFlare(String flareId) {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("SP_NAME_SECOND_MENU_FLARE");
        }
        // Locale.US keeps the key format fixed; for an id such as abc the key ends in _abc, and an
        // id never stored reads false.
        return mmkv.getBoolean(String.format(Locale.US, "SP_KEY_HAS_USER_CLICK_FLARE_%s", flareId), false);
    }


    public final void updateVipTip() {
        // Shows the purchase prompt with argument 20 while the active flare is not usable, and
        // otherwise hides it.
        if (!isFlareUsable()) {
            pageContext.purchaseHelper.show(20);
        } else {
            pageContext.purchaseHelper.dismiss();
        }
    }

    @Override
    public final void applyPendingEdit() {
        // Without an open recorder this does nothing, so a commit without a matching beginEdit is
        // ignored.
        if (loadingDialog == null) return;
        final TuneFlareOp.TuneFlareRecorder recorder = loadingDialog;
        recorder.captureRedo();
        TuneFlareOp op = recorder.op;
        op.redoCallback = new UiActionTask(this, 25);
        op.undoCallback = new TaskRunner(this, 3);
        recorder.commit();
        // Clearing the field keeps a later call from committing the same recorder twice.
        loadingDialog = null;
    }

    @Override
    public final int getOpType() {
        return 2131889078;
    }

    @Override
    public final void beginEdit(int opType) {
        // A recorder that is still open is replaced here without being committed.
        loadingDialog = new TuneFlareOp.TuneFlareRecorder(opType, pageContext.prjFileModel);
        loadingDialog.captureUndo();
    }

    public final boolean isFlareUsable() {
        String flareId = tuneFlareModel.getFlareId();
        // A flare is usable when it is not a pro lens, or the new user camera benefit is active,
        // or the vip item is still valid; a pro flare with neither of the last two is blocked.
        return !LensListInfoConfig.INSTANCE.isProLens(flareId) || NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
    }

    @Override
    public final void show2() {
        super.show2();

        hasPendingChange = true;
        LensListInfoConfig.INSTANCE.loadDataList((ResultCallback) new ConsumerDispatcher(this, 3));
        // The backup is taken before the offsets and scale below are reset, so leaving the menu
        // restores the earlier placement.
        transformBackup.copyValueFrom(pageContext.renderModel.getPositionTransformModel());

        // 闪光灯的位置在调节过程中不允许变化
        pageContext.renderModel.getPositionTransformModel().setOffsetYRatioOfInitAreaH(0f);
        pageContext.renderModel.getPositionTransformModel().setOffsetXRatioOfInitAreaW(0f);
        pageContext.renderModel.getPositionTransformModel().setScale(1f);
        // cache the last flare state
        TuneFlareModelCache.SingletonHolder.instance.cacheTuneFlare(renderModel);
        ((OpManager2) pageContext.prjFileModel.getOpManager()).pushStack();
    }

    @Override
    public final void commitEdit() {
        super.commitEdit();

        pageContext.renderModel.getPositionTransformModel().copyValueFrom(transformBackup);
    }

    @Override
    public final void commitRegionOp() {
        // An unusable flare opens the purchase page and returns early, so the menu is not
        // committed and the saved transform is not restored yet.
        if (!isFlareUsable()) {
            PageInfo pageInfo = new PageInfo("编辑页_付费镜头光晕");
            new PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage();
            return;
        }
        super.commitRegionOp();

        // restore the flare transform when exiting
        pageContext.renderModel.getPositionTransformModel().copyValueFrom(transformBackup);

        // The completion event is sent only when a flare other than the None id is active.
        if (!TextUtils.equals(tuneFlareModel.getFlareId(), "None")) {
            Analytics.sendEvent("底部栏功能_调色_镜头光晕_完成");
        }
    }

    public final void applyFlare(String flareId) {
        // Choosing the flare that is already active records no edit.
        if (!TextUtils.equals(tuneFlareModel.getFlareId(), flareId)) {
            hasPendingChange = true;

            TuneFlareModelCache flareModelCache = TuneFlareModelCache.SingletonHolder.instance;

            // A model already in the cache for this id wins over the preset; show2 and
            // RuleViewListener.onValueChangeEnd both call cacheTuneFlare.
            if (flareModelCache.flareModels.containsKey(flareId)) {

                // applyPendingEdit runs in finally, so the recorder opened here is committed even
                // when copying or reloading throws.
                beginEdit(getOpType());
                try {
                    TuneFlareModel fromCache = flareModelCache.flareModels.get(flareId);
                    if (fromCache != null) {
                        tuneFlareModel.copyValueFrom(fromCache);
                    }
                    reloadFlareList();
                    PanelState.refreshPreview();
                } finally {
                    applyPendingEdit();
                }

            } else {
                LensParamsPresetConfig lensParamsPresetConfig = LensParamsPresetConfig.INSTANCE;
                LensParamsPresetValueBean defaultParams = lensParamsPresetConfig.getPresetValue(flareId);
                // An id with no preset leaves the model unchanged and records no edit.
                if (defaultParams != null) {
                    // The preset is applied to a copy first, so the live model changes only once,
                    // inside the recorded edit.
                    TuneFlareModel tempTuneFlareModel = new TuneFlareModel(tuneFlareModel);
                    tempTuneFlareModel.copyValueFromLensDefaultParam(defaultParams);
                    // Lens ids in MN_LENS_FLARE_ID_SET also get their starting position from
                    // DalnoZaInitPosHelper, which ImportImgInfoNode.process fills with highlight
                    // points.
                    if (LensListItemInfo.MN_LENS_FLARE_ID_SET.contains(flareId)) {
                        DalnoZaInitPosHelper.setInitPosToModel(pageContext.prjFileModel, tempTuneFlareModel.getDalnoZaModelByLensId(flareId));
                    }

                    try {
                        beginEdit(getOpType());
                        tuneFlareModel.copyValueFrom(tempTuneFlareModel);
                        reloadFlareList();
                        PanelState.refreshPreview();
                    } finally {
                        applyPendingEdit();
                    }
                }
            }

        }
    }

    public final void reloadFlareList() {
        final DoubleBufferList<String, LensListItemInfo> lensInfoCache = this.lensInfoCache;
        // All four updater passes share one edit bracket.
        lensInfoCache.beginEdit();

        try {
            lensInfoCache.updateItems(new CameraCallbackHandler(this, 7));
            lensInfoCache.updateItems(new CallbackDispatcher(13));
            lensInfoCache.updateItems(new EditCallbackAdapter(this));
            lensInfoCache.updateItems(new NodeLinkLensUpdater(8));
        } finally {
            lensInfoCache.endEdit();
        }

        // The tip is updated after the list, so it follows the flare that is now active.
        updateVipTip();
    }

}
