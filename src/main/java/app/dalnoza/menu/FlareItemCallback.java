/*
 * Reacts to the gate of a debounced click on one flare list item, reaching the FlareMenuPage
 * through the holder's outer adapter and submenu. Locking refreshes the item's cache entry and
 * then either reopens the DalnoZaPanel for the active flare or applies the item as the new flare.
 * Unlocking only reopens the panel for the active flare.
 */
package app.dalnoza.menu;

import android.text.TextUtils;

import app.dispatch6.RouterCallback;
import app.doublebuffer.DoubleBufferList;
import app.dalnoza.ui.DalnoZaPanel;
import app.page.panel.PanelState;
import app.page.tune.DebouncedClickListener;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;

public final class FlareItemCallback implements DebouncedClickListener.ClickGate {

    public final TuneFlareSubmenu.TuneFlareAdapter.TuneFlareViewHolder owner;
    public final LensListItemInfo item;

    public FlareItemCallback(TuneFlareSubmenu.TuneFlareAdapter.TuneFlareViewHolder owner, LensListItemInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onLock() {
        FlareMenuPage presenter = owner.getOuterAdapter().submenu().getPresenter();
        if (presenter == null) return;

        LensListItemInfo item = this.item;
        String id = item.id;
        if (id == null) return;

        DoubleBufferList<String, LensListItemInfo> lensInfoCache = presenter.lensInfoCache;
        // endEdit runs in finally, so the cache's edit bracket is closed even if the update
        // throws.
        lensInfoCache.beginEdit();
        try {
            lensInfoCache.updateItem(id, new RouterCallback(presenter, 9));
        } finally {
            lensInfoCache.endEdit();
        }
        PanelState.refreshPreview();

        // Clicking the flare that is already active skips applyFlare and the VIP tip update.
        if (TextUtils.equals(presenter.tuneFlareModel.getFlareId(), id)) {
            presenter.pageContext.serviceManager.dalnoZaPanel.show2();
            return;
        }

        presenter.applyFlare(id);
        presenter.updateVipTip();
    }

    @Override
    public final void onUnlock() {
        FlareMenuPage presenter = owner.getOuterAdapter().submenu().getPresenter();
        if (presenter == null) return;

        String id = item.id;
        // There is no null check on id here: TextUtils.equals is true for two nulls, so a null id
        // matches only a null flare id.
        if (TextUtils.equals(presenter.tuneFlareModel.getFlareId(), id)) {
            DalnoZaPanel dalnoZaPanel = presenter.pageContext.serviceManager.dalnoZaPanel;
            dalnoZaPanel.show2();
        }
    }
}
