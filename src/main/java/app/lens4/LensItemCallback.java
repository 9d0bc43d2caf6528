/*
 * Gate callbacks for one lens item's click, bridging DebouncedClickListener to the page held by
 * the adapter. onUnlock shows the lens intro only when this lens is already the selected one and
 * is not "Custom"; onLock forwards the id to onLensClicked. Both do nothing while the adapter has
 * no page.
 */
package app.lens4;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.page.tune.DebouncedClickListener;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;

public final class LensItemCallback implements DebouncedClickListener.ClickGate {
    public final LensListAdapter.LensViewHolder holder;
    public final LensListItemInfo info;

    public LensItemCallback(@NonNull LensListAdapter.LensViewHolder holder, LensListItemInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onUnlock() {
        // The page is read at click time, so it is whatever handleEvent last assigned, not the
        // page current at bind time.
        final LensPanelBase currentPage = holder.adapter.page;
        if (currentPage != null) {
            final String lensId = info.id;
            if (TextUtils.equals(currentPage.renderModel.getLensId(), lensId) // this item is selected
                && !TextUtils.equals(lensId, "Custom") // this item is not custom
            ) {
                currentPage.showObteVia(lensId); // then show lens intro
            }
        }
    }

    @Override
    public final void onLock() {
        final LensPanelBase currentPage = holder.adapter.page;
        if (currentPage != null) {
            currentPage.onLensClicked(info.id);
        }
    }
}
