/*
 * Drives the frame-logo menu against the frame's logo model. rebuildItems builds the ordered item
 * list into a double-buffered list and refreshes it; onExit does that and marks the presenter
 * loaded. applySelection either routes the add entry to a purchase or album page, or writes the
 * chosen type into the model between startTask and cancelTask. findLogoIndex and canUseCustomLogo
 * read the model's current type.
 */
package app.ui.logo;

import app.base.PageNavigator;
import app.camera.callback.InputContentCallback;
import app.dispatch6.DispatchRunnable6;
import app.doublebuffer.DoubleBufferList;
import app.editor2.DeleteDialogState;
import app.edit.ops.FrameOp;
import app.entitlement.PayRecordManager;
import app.frame3.FrameEditState;
import app.preference.PreferenceStore;

import android.util.Pair;

import androidx.media3.common.NodeLinkCallbacks;

import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.ArrayList;

import pageedit.BaseEditPage;

import pool.Supplier2;

import task.WatermarkLogoManager;

import tracking.PageInfo;

public final class FrameLogoPresenter extends BaseEditPage {
    public final Supplier2<DeleteDialogState> modelProvider;
    public final FrameLogoModel logoModel;
    public boolean loaded;
    public boolean includeNone;
    /**
     * Items are keyed by the (type, location) pair that LogoItem.getUtilItemId returns.
     */
    public final DoubleBufferList<Pair<Integer, FileLocation>, FrameLogoMenu.LogoItem> sortedItems;

    public FrameLogoPresenter(FrameEditState state, Supplier2<DeleteDialogState> provider) {
        super(state);
        this.includeNone = false;
        this.sortedItems = new DoubleBufferList<>();
        this.logoModel = state.getFrameModel().getFrameLogoModel();
        this.modelProvider = provider;
    }

    @Override
    public final void startTask(int taskId) {
        // The same runnable serves as both the undo and the redo callback, so either direction
        // runs one follow-up.
        DispatchRunnable6 runnable = new DispatchRunnable6(this, 24);
        FrameOp.FrameRecorder recorder = new FrameOp.FrameRecorder(2131888631, this.host.getPrjFileModel());
        FrameOp op = recorder.op;
        op.undoCallback = runnable;
        op.redoCallback = runnable;
        // Undo state is captured before applySelection changes the model, and then the recorder is
        // kept as the pending task.
        recorder.captureUndo();
        this.pendingTask = recorder;
    }

    @Override
    public final void onExit() {
        rebuildItems();
        this.loaded = true;
    }

    public final int findLogoIndex() {
        FrameLogoModel model = this.frameModel.getFrameLogoModel();
        int type = model.getType();

        FileLocation location;
        // key mirrors the model type: for types 0 and 1 the location is null, and for types 2 and
        // -1 it is the custom file.
        int key = 0;
        if (type == 0) {
            location = null;
        } else if (type == 1) {
            key = 1;
            location = null;
        } else if (type == 2) {
            key = 2;
            location = model.getCustomFileLoc();
        } else if (type == -1) {
            key = -1;
            location = model.getCustomFileLoc();
        } else {
            // Any other type has no row, so -1 is returned without searching.
            return -1;
        }

        Pair pair = Pair.create(key, location);
        // Pair equality compares both members, so a type 2 logo matches only the row whose
        // location equals the model's custom file.
        return this.sortedItems.indexOf(pair);
    }

    public final boolean canUseCustomLogo() {
        PreferenceStore store = PreferenceStore.InstanceHolder.FeatureFlags;
        if(store.isUnlocked() || NewUserBenefitManager.isCameraBenefitActive()) {
            return true;
        }

        PayRecordManager manager = PayRecordManager.PayRecordManagerHolder.INSTANCE;
        if(manager.isItemValid("vip")) {
            return true;
        }

        // Without an unlock, the new-user benefit or vip, the result is still true unless the
        // current logo is a custom one (type 2).
        if(this.logoModel.getType() != 2) {
            return true;
        }

        return false;
    }

    public final void rebuildItems() {
        String path = WatermarkLogoManager.watermarkDir;
        WatermarkLogoManager manager = WatermarkLogoManager.InstanceHolder.instance;
        ArrayList locations = manager.locations;
        // Items are added in a fixed order: the optional type -1, then 0 and 1, then one type 2
        // row per saved location, with the type 3 entry last.
        ArrayList items = new ArrayList<>();

        if (this.includeNone) {
            items.add(new FrameLogoMenu.LogoItem(-1, null));
        }

        items.add(new FrameLogoMenu.LogoItem(0, null));
        items.add(new FrameLogoMenu.LogoItem(1, null));

        FileLocation loc;
        for (Object obj : locations) {
            loc = (FileLocation) obj;
            items.add(new FrameLogoMenu.LogoItem(2, loc));
        }

        items.add(new FrameLogoMenu.LogoItem(3, null));
        NodeLinkCallbacks comparator = new NodeLinkCallbacks(12);
        this.sortedItems.setItems(items, (app.func.Mapper) comparator);
        refreshList();
    }

    public final void applySelection(FrameLogoMenu.LogoItem item) {
        // Type 3 is the add entry: it changes no model state and only opens a page.
        if (item.type == 3) {
            PreferenceStore store = PreferenceStore.InstanceHolder.FeatureFlags;

            // Users with no unlock, no new-user benefit and no valid vip record are sent to the
            // purchase page and never reach the album.
            if (!store.isUnlocked() && !NewUserBenefitManager.isCameraBenefitActive()) {
                PayRecordManager manager = PayRecordManager.PayRecordManagerHolder.INSTANCE;
                if (!manager.isItemValid("vip")) {
                    PageNavigator nav = PageNavigator.Holder.instance;
                    Class cls = PurchasePageContext.class;

                    // The page is shown only when the navigator reports none of that class, so
                    // repeated taps do not open another one.
                    if (!nav.hasPage(cls)) {
                        String id = "\u7f16\u8f91\u9875_\u76f8\u6846_\u81ea\u5b9a\u4e49logo";
                        PageInfo info = new PageInfo(id);
                        PurchasePageContext ctx = new PurchasePageContext(nav, info);
                        ctx.showThisPage();
                    }

                    return;
                }
            }

            PageNavigator nav = PageNavigator.Holder.instance;
            Class cls = SelectLogoAlbumPageContext.class;

            if (!nav.hasPage(cls)) {
                SelectLogoAlbumPageContext ctx = new SelectLogoAlbumPageContext(nav, 1);
                ctx.showThisPage();
            }
        } else {
            // Undo state is captured here, before any setter runs.
            startTask(2131888631);

            try {
                int type = item.type;
                FrameLogoModel model = this.logoModel;

                if (type == 0) {
                    model.setType(0);
                } else if (type == 1) {
                    model.setType(1);
                } else if (type == 2) {
                    // Type 2 also stores the file location, so that findLogoIndex can later match
                    // this row.
                    model.setType(2);
                    model.setCustomFileLoc(item.location);
                } else if (type == -1) {
                    model.setType(-1);
                }
            } finally {
                // Runs even if a setter throws, which keeps each startTask paired with a
                // cancelTask.
                cancelTask();
            }

            // After the model change, the save button state, the row flags and the page event are
            // refreshed in that order.
            this.host.updateSaveButton();
            refreshList();
            BaseEditPage.sendPageEvent();
        }
    }

    public final void refreshList() {
        DoubleBufferList buffer = this.sortedItems;
        // updateItems runs inside the beginEdit/endEdit pair on the same buffer.
        buffer.beginEdit();

        InputContentCallback callback = new InputContentCallback(this, 6);
        buffer.updateItems(callback);

        buffer.endEdit();
    }
}
