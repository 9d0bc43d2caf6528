/*
 * Drives a frame picker. It keeps group and frame rows in double-buffered lists, applies a chosen
 * frame to the project's frame model as an undoable render operation, and downloads missing frame
 * resources before applying them. onShown registers on the frame resource event bus and loads the
 * group config, whose callback fills the groups and then loads the frames; onHidden unregisters. A
 * tapped frame either reopens an editable frame's editor, is applied at once, or waits in
 * downloadingFrames until a download finish event arrives. A view reads the row lists,
 * appliedFrameId and the pending flags to redraw.
 */
package frame.menu;

import org.greenrobot.eventbus.EventBus;

import analytics2.Analytics;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.media3.exoplayer.PlaybackCallbackDispatcher;

import app.base.PageNavigator;
import app.camera.callback.TaskRunnable;
import app.camera.download.MenuCallbackDispatcher;
import app.dispatch3.TaskRunnable2;
import app.dispatch6.SwitchCallbacks;
import app.dispatch6.TaskRunnable4;
import app.dispatch6.TaskRunnable6;
import app.doublebuffer.DoubleBufferList;
import app.edit.opHistory.OpManager2;
import app.edit.ops.RenderOp;
import app.entitlement.PayRecordManager;
import app.enhance.actions.ActionRunnable;
import app.frame.FrameResCache;
import app.frame.config.FrameGroupConfig;
import app.frame.config.FrameListConfig;
import app.frame3.FrameEditState;
import app.glue.DispatchingListener;
import app.page.panel.PanelState;
import app.preference.PreferenceStore;
import app.toast.ToastUtils;
import assets.DownloadCompletionListener;
import assets.FrameResManager;
import assets.LayerResManager;
import assets.TextureResManager;
import pagetool.PageToolBase;
import pool.Supplier2;
import util.MessageHelper;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.frame.res.DownloadEvent;
import com.weltetec.frame.res.art.PhotoFrameConfig;
import com.weltetec.frame.res.art.PhotoFrameConfigCache;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public abstract class FrameMenuPage extends PageToolBase {
    /**
     * Id of the highlighted group. onShown clears it so that the next selectGroup call with any
     * non-null id takes effect.
     */
    public String selectedGroupId;
    /**
     * Frame id that the last reloadFrameItems pass recorded; the view looks it up in frameItems to
     * find the row to scroll to.
     */
    public String appliedFrameId;
    /**
     * This flag and groupChangePending ask the view to scroll a selection into view; the view
     * reads and clears them on a later redraw.
     */
    public boolean frameChangePending;
    public boolean groupChangePending;
    public boolean hasPendingUpdate;
    /**
     * MMKV store opened on first use by selectFrame to record which frames the user has tapped.
     */
    public MMKV spCache;
    /**
     * Recorder created by showLoadingDialog; applyFrame commits it and then sets this to null.
     */
    public RenderOp.RenderRecorder currentDialog;
    public final DoubleBufferList<String, FrameGroupListItemBean> groupItems = new DoubleBufferList<>();
    public final DoubleBufferList<String, FrameListItemBean> frameItems = new DoubleBufferList<>();
    /**
     * Frames the user picked before their resources were ready; a successful download event takes
     * one of them out and handles it.
     */
    public final HashSet<String> downloadingFrames = new HashSet<>();
    public final FrameModel frameModel;
    public final Supplier2<FrameEditState> pageHolder;

    public FrameMenuPage(Supplier2<PrjFileModel> projectHolder, Supplier2<FrameEditState> pageHolder) {
        super(projectHolder, null);
        this.frameModel = projectHolder.get().getRenderModel().getFrameModel();
        this.pageHolder = pageHolder;
    }

    /**
     * Replaces the position transform of an edit or result page with a fresh default model; null
     * and other page types are left unchanged.
     */
    public static void resetPositionTransform(BasePageContext t) {
        if (t == null) {
            return;
        }
        if (t instanceof BaseEditPageContext) {
            ((BaseEditPageContext) t).renderModel.getPositionTransformModel()
                    .copyValueFrom(new PositionTransformModel());
        } else if (t instanceof BaseResultPageContext) {
            ((BaseResultPageContext) t).projectFile.getRenderModel().getPositionTransformModel()
                    .copyValueFrom(new PositionTransformModel());
        }
    }

    /**
     * The scroll flag is set even when the frame is already current, but the full selection runs
     * only when the id differs.
     */
    public final void selectFrameDeferred(String first) {
        this.frameChangePending = true;
        if (!TextUtils.equals(this.frameModel.getFrameId(), first)) {
            this.selectFrame(first);
        }
    }

    /**
     * Null ids and the id already selected do nothing, so repeated taps do not mark the group as
     * pending again.
     */
    public final void selectGroup(String item) {
        if (item == null) {
            return;
        }
        if (TextUtils.equals(this.selectedGroupId, item)) {
            return;
        }
        this.setGroup(item);
        this.groupChangePending = true;
        PanelState.refreshPreview();
    }

    public final void selectFrame(String frameId) {
        if (frameId == null) {
            return;
        }
        // The analytics event name embeds the frame's display name, or an empty name when no bean
        // has this id.
        FrameListItemBean item = FrameListConfig.getInstance().getBeanById(frameId);
        String text = item != null ? item.getName() : "";
        StringBuilder strb = new StringBuilder();
        strb.append("相框_");
        strb.append(text);
        strb.append("_点击");
        Analytics.logEvent(strb.toString());
        if (this.spCache == null) {
            this.spCache = MMKV.mmkvWithID("SP_NAME_FIRST_MENU_FRAME");
        }

        SharedPreferences.Editor rec = this.spCache;
        // The key is the fixed prefix followed by the frame id, so each frame gets its own click
        // flag.
        rec.putBoolean("SP_KEY_HAS_USER_CLICK_FRAME_FMT".concat(frameId), true).apply();

        FrameModel model = this.frameModel;
        // Tapping the current frame does not apply it again; if that frame is editable, the page
        // held by pageHolder is shown instead.
        if (TextUtils.equals(model.getFrameId(), frameId)) {
            FrameListItemBean rec2 = FrameListConfig.getInstance().getBeanById(frameId);
            if (rec2 != null && rec2.editable) {
                pageHolder.get().show2();
            }
            return;
        }
        // The ORIGINAL id needs no download, so it is applied directly.
        if (TextUtils.equals(frameId, "ORIGINAL")) {
            if (TextUtils.equals(model.getFrameId(), frameId)) {
                return;
            }
            this.applyFrame(frameId);
            return;
        }

        FrameResManager rec_v = FrameResManager.FrameResManagerHolder.INSTANCE;
        FrameResManager.assertMainThread();
        HashSet pendingDownloads = rec_v.pendingDownloads;
        // A frame whose download is already pending is only recorded as wanted; the finish event
        // handles it later.
        boolean contains = pendingDownloads.contains(frameId);
        HashSet<String> downloading = this.downloadingFrames;
        if (contains) {
            downloading.add(frameId);
            return;
        }
        if (!rec_v.isDownloaded(frameId)) {
            // resources are missing: remember the frame and start its download
            downloading.add(frameId);
            FrameResManager.assertMainThread();
            // If the frame now reads as downloaded, a success event is posted on the frame bus
            // instead of starting a download.
            boolean downloaded = rec_v.isDownloaded(frameId);
            EventBus frameBus = rec_v.eventBus;
            if (downloaded) {
                frameBus.post(DownloadEvent.createEndOk(frameId));
            } else {
                FrameResManager.assertMainThread();
                if (!pendingDownloads.contains(frameId)) {
                    pendingDownloads.add(frameId);
                    // Effect frames fetch textures and a layer through their own managers, while
                    // other frames use one task on the frame download executor.
                    if (FrameResManager.effectFrameIds.contains(frameId)) {
                        PhotoFrameConfig config = PhotoFrameConfigCache.CacheHolder.instance.getConfig(frameId);
                        if (config != null) {
                            String texture = config.bundle.getString("defaultWall");
                            String layer = config.bundle.getString("defaultColor");
                            ArrayList<String> textureIds = new ArrayList<>();
                            // Wall and colour values starting with '#' are not requested as
                            // textures; only other non-null values are.
                            if (texture != null && !texture.startsWith("#")) {
                                textureIds.add(texture);
                            }
                            if (layer != null && !layer.startsWith("#")) {
                                textureIds.add(layer);
                            }
                            ArrayList<String> layerIds = new ArrayList<>();
                            layerIds.add(frameId);

                            TextureResManager mgr_v = TextureResManager.TextureResManagerHolder.INSTANCE;
                            LayerResManager mgr_v2 = LayerResManager.SingletonHolder.INSTANCE;
                            // The listener is registered on both the layer and the texture bus
                            // before any request below, so completion events from those requests
                            // can reach it.
                            DownloadCompletionListener res_v = new DownloadCompletionListener(
                                    rec_v, textureIds, layerIds, mgr_v, mgr_v2, frameId);

                            LayerResManager.assertMainThread();
                            EventBus layerBus = mgr_v2.eventBus;
                            if (!layerBus.isRegistered(res_v)) {
                                layerBus.register(res_v);
                            }
                            TextureResManager.assertMainThread();
                            EventBus textureBus = mgr_v.eventBus;
                            if (!textureBus.isRegistered(res_v)) {
                                textureBus.register(res_v);
                            }

                            frameBus.post(DownloadEvent.createStart(frameId));

                            for (String textureId : textureIds) {
                                mgr_v.requestDownload(textureId);
                            }
                            for (String layerId : layerIds) {
                                LayerResManager.assertMainThread();
                                LayerResManager.assertMainThread();
                                String downloadedKey = MessageHelper.concatStrings(layerId, "_is_downloaded");
                                // A layer whose downloaded flag is already set gets an immediate
                                // success event. A layer already in downloadingIds is skipped so
                                // that it is not fetched twice.
                                if (((MMKV) mgr_v2.getKv()).getBoolean(downloadedKey, false)) {
                                    layerBus.post(DownloadEvent.createEndOk(layerId));
                                    continue;
                                }
                                LayerResManager.assertMainThread();
                                HashSet localSet = mgr_v2.downloadingIds;
                                if (localSet.contains(layerId)) {
                                    continue;
                                }
                                localSet.add(layerId);
                                ActionRunnable i2_v3 = new ActionRunnable(5, mgr_v2, layerId);
                                mgr_v2.executor.execute(i2_v3);
                            }
                        } else {
                            // With no config the id leaves pendingDownloads, so a later tap runs
                            // this path again instead of only waiting.
                            pendingDownloads.remove(frameId);
                        }
                    } else {
                        TaskRunnable6 j = new TaskRunnable6(26, rec_v, frameId);
                        rec_v.downloadExecutor.execute(j);
                    }
                }
            }
            // Rows are rebuilt and the preview refreshed after queuing, whichever download path
            // was taken.
            this.reloadFrameItems();
            PanelState.refreshPreview();
            return;
        }
        this.applyFrame(frameId);
    }

    public final void refreshIfPending() {
        // Only a visible page rebuilds its rows.
        if (!this.visible) {
            return;
        }
        this.reloadFrameItems();
        PanelState.refreshPreview();
    }

    /**
     * Rows are changed between beginEdit and endEdit, and the finally block closes the edit even
     * if the updater throws; selectedGroupId is stored only after the update succeeds.
     */
    public final void setGroup(String arg) {
        DoubleBufferList<String, FrameGroupListItemBean> l = this.groupItems;
        l.beginEdit();
        try {
            l.updateItems(new PlaybackCallbackDispatcher(arg, 4));
        } finally {
            l.endEdit();
        }
        this.selectedGroupId = arg;
        PanelState.refreshPreview();
    }

    /**
     * Three update passes run inside one edit. appliedFrameId is set after the pass keyed by the
     * model's current frame id and before the pass bound to this page, and endEdit runs even if a
     * pass throws.
     */
    public final void reloadFrameItems() {
        DoubleBufferList<String, FrameListItemBean> l = this.frameItems;
        l.beginEdit();
        try {
            String arg = this.frameModel.getFrameId();
            l.updateItems(new DispatchingListener(arg, 5));
            this.appliedFrameId = arg;
            l.updateItems(new MenuCallbackDispatcher(this, 3));
            l.updateItems((DoubleBufferList.ItemUpdater) new SwitchCallbacks(8));
        } finally {
            l.endEdit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFrameResDownloadEvent(DownloadEvent target) {
        // Type 1 only rebuilds rows. For type 2, an end result of 1 takes the waiting-frame path
        // and any other result shows a toast and rebuilds. Other types are ignored.
        int k = target.getType();
        if (k == 1) {
            this.reloadFrameItems();
            PanelState.refreshPreview();
        } else if (k == 2) {
            if (target.getEndResult() == 1) {
                HashSet<String> downloading = this.downloadingFrames;
                if (!downloading.isEmpty()) {
                    // apply the first waiting frame whose resources are now ready
                    Iterator<String> iter = downloading.iterator();
                    String iterNext;
                    do {
                        if (!iter.hasNext()) {
                            return;
                        }
                        iterNext = iter.next();
                    } while (!FrameResManager.FrameResManagerHolder.INSTANCE.isDownloaded(iterNext));
                    // While the pageHolder page is hidden the frame is applied; while it is shown
                    // only the rows are rebuilt. In both cases the id leaves the waiting set.
                    if (!this.pageHolder.get().visible) {
                        this.applyFrame(iterNext);
                        PanelState.refreshPreview();
                    } else {
                        this.reloadFrameItems();
                    }
                    downloading.remove(iterNext);
                    return;
                }
                this.reloadFrameItems();
                PanelState.refreshPreview();
            } else {
                ToastUtils.show(2131889562);
                this.reloadFrameItems();
                PanelState.refreshPreview();
            }
        }
    }

    @Override
    public final void hide() {
        // Hiding a page that is already hidden does nothing, so a second hide does not call
        // onHidden again.
        if (!this.visible) {
            return;
        }
        this.onHidden();
        super.hide();
    }

    @Override
    public void onHidden() {
        FrameResManager.FrameResManagerHolder.INSTANCE.eventBus.unregister(this);
    }

    @Override
    public void onShown() {
        // On a result page the op stack is pushed first. On either page kind the position
        // transform is reset when the current frame has cached resources or is one of the two
        // listed ids.
        BasePageContext page = PageNavigator.Holder.instance.findPage(BasePageContext.class);
        if (page instanceof BaseResultPageContext) {
            ((OpManager2) modelProvider.get().getOpManager()).pushStack();
            if (FrameResCache.Holder.INSTANCE.hasResource(this.frameModel.getFrameId())
                    || "w13".equals(this.frameModel.getFrameId())
                    || "w10".equals(this.frameModel.getFrameId())) {
                resetPositionTransform(page);
            }
        } else if (page instanceof BaseEditPageContext
                && (FrameResCache.Holder.INSTANCE.hasResource(this.frameModel.getFrameId())
                || "w13".equals(this.frameModel.getFrameId())
                || "w10".equals(this.frameModel.getFrameId()))) {
            resetPositionTransform(page);
        }

        FrameResManager mgr = FrameResManager.FrameResManagerHolder.INSTANCE;
        FrameResManager.assertMainThread();
        EventBus bus_v = mgr.eventBus;
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!bus_v.isRegistered(this)) {
            bus_v.register(this);
        }
        // Clearing both ids makes the coming group and frame loads treat every id as new, so
        // selectGroup accepts any non-null id again.
        this.appliedFrameId = null;
        this.selectedGroupId = null;

        RemoteConfigLoader cfg;
        // The group config is created at most once under the class lock, so concurrent first calls
        // share one instance.
        synchronized (FrameGroupConfig.class) {
            if (FrameGroupConfig.instance == null) {
                FrameGroupConfig lastCall = new FrameGroupConfig(FrameGroupListItemBean.class,
                        "config/frame/frame_group_list.json");
                new HashMap<>();
                FrameGroupConfig.instance = lastCall;
            }
            cfg = FrameGroupConfig.instance;
        }
        // The result reaches FrameListCallback kind 0, which fills groupItems and then loads the
        // frame list.
        cfg.load(new FrameListCallback(this, 0));
    }

    @Override
    public final void show2() {
        // show2 does nothing on a visible page, so onShown runs once per hide and show cycle.
        if (this.visible) {
            return;
        }
        super.show2();
        this.onShown();
    }

    public final void applyFrame(String arg) {
        // Applying the frame that is already current returns early, so no render operation is
        // opened for it.
        if (TextUtils.equals(this.frameModel.getFrameId(), arg)) {
            return;
        }
        BasePageContext t = PageNavigator.Holder.instance.findPage(BasePageContext.class);

        // pro frames without an active benefit or VIP show the lock banner, all others clear it
        if (!PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
                && FrameListConfig.getInstance().isPro(arg)
                && !NewUserBenefitManager.isCameraBenefitActive()
                && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            if (t instanceof BaseEditPageContext) {
                ((BaseEditPageContext) t).purchaseHelper.show(4);
            } else if (t instanceof BaseResultPageContext) {
                ((BaseResultPageContext) t).statsDelegate.show(4);
            }
        } else if (t instanceof BaseEditPageContext) {
            ((BaseEditPageContext) t).purchaseHelper.dismiss();
        } else if (t instanceof BaseResultPageContext) {
            ((BaseResultPageContext) t).statsDelegate.dismiss();
        }

        // The change runs between showLoadingDialog, which captures the undo state, and the
        // finally block, which captures redo and commits. The commit happens even if the change
        // throws, and currentDialog is cleared for the next apply.
        TaskRunnable2 r_v = new TaskRunnable2(this, 2, arg, t);
        try {
            this.showLoadingDialog();
            r_v.run();
            PanelState.refreshPreview();
        } finally {
            RenderOp.RenderRecorder r2 = this.currentDialog;
            if (r2 != null) {
                r2.captureRedo();
                r2.commit();
                this.currentDialog = null;
            }
        }
    }

    // true when the frame of the current page may be used without a purchase
    public final boolean isFrameLocked() {
        BasePageContext page_v000 = PageNavigator.Holder.instance.findPage(BasePageContext.class);
        PreferenceStore store = PreferenceStore.InstanceHolder.FeatureFlags;
        // The result stays true for unlocked builds, non-pro frames and active benefits; otherwise
        // the vip record decides. Page types other than edit and result give false.
        boolean truth = true;
        if (page_v000 instanceof BaseEditPageContext) {
            String frameId = ((BaseEditPageContext) page_v000).renderModel.getFrameModel().getFrameId();
            if (!store.isUnlocked() && FrameListConfig.getInstance().isPro(frameId)
                    && !NewUserBenefitManager.isCameraBenefitActive()) {
                truth = PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
            }
            return truth;
        }
        if (page_v000 instanceof BaseResultPageContext) {
            String frame2 = ((BaseResultPageContext) page_v000).projectFile.getRenderModel().getFrameModel()
                    .getFrameId();
            if (!store.isUnlocked() && FrameListConfig.getInstance().isPro(frame2)
                    && !NewUserBenefitManager.isCameraBenefitActive()) {
                truth = PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
            }
            return truth;
        }
        return false;
    }

    public final void showLoadingDialog() {
        BasePageContext pc = PageNavigator.Holder.instance.findPage(BasePageContext.class);
        // Undo and redo callbacks are attached before the undo snapshot is captured; applyFrame
        // later captures redo and commits this recorder.
        RenderOp.RenderRecorder rr = new RenderOp.RenderRecorder(2131888636, modelProvider.get());
        TaskRunnable ra = new TaskRunnable(12, this, pc);
        RenderOp op = rr.op;
        op.redoCallback = ra;
        op.undoCallback = new TaskRunnable4(19, this, pc);
        rr.captureUndo();
        this.currentDialog = rr;
    }

    /**
     * A hidden page ignores the result. Returning from the purchase page with a benefit or vip
     * dismisses the lock banner, and rows are rebuilt whenever the page is visible.
     */
    public final void onPurchaseResult(BasePageContext<?> arg) {
        if (!this.visible) {
            return;
        }
        if (arg instanceof PurchasePageContext) {
            if (NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                BasePageContext pc = PageNavigator.Holder.instance.findPage(BasePageContext.class);
                if (pc instanceof BaseEditPageContext) {
                    ((BaseEditPageContext) pc).purchaseHelper.dismiss();
                } else if (pc instanceof BaseResultPageContext) {
                    ((BaseResultPageContext) pc).statsDelegate.dismiss();
                }
            }
        }
        this.reloadFrameItems();
        PanelState.refreshPreview();
    }
}
