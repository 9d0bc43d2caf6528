/*
 * Lens selection panel built on DragToolBase. createView inflates the layout once and wires a
 * horizontal RecyclerView, its adapter and layout manager, the button listeners and a scroll
 * listener. attachTo removes the root from the given container and clears the binding, so the next
 * createView inflates again. handleEvent refreshes the adjust button, the store mask and the
 * adapter's page and list. When the page's needsRefresh flag was set, it also schedules a scroll
 * to the current lens if that lens is off-screen.
 */
package app.lens4;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import androidx.recyclerview.widget.DiffUtil;

import app.context.ScreenUtil;
import app.listeners3.ClickDispatcher;
import app.page.panel.PanelState;
import pagetool.DragToolBase;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.DispatchingClickListener;
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.databinding.ActivityEditBottomMenuLensViewBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

/**
 * A panel that displays the lens selection menu in the edit page.
 */
public final class LensMenuPanel extends DragToolBase {
    /**
     * Set by createView and cleared by attachTo. While it is null, handleEvent does nothing.
     */
    public ActivityEditBottomMenuLensViewBinding binding;
    /**
     * Created in createView; each new inflation replaces them, and attachTo leaves them in place.
     */
    public LensListAdapter adapter;
    public CenterLayoutManager layoutManager;

    /**
     * One instance is shared by every adapter this panel creates.
     */
    public final LensDiffCallback diffCallback = new LensDiffCallback();

    @Override
    public final void attachTo(ViewGroup container) {
        // No view has been created, or it was already removed, so there is nothing to detach.
        if (binding == null) {
            return;
        }
        container.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public final View createView(FrameLayout container) {
        // Reuses the existing view instead of inflating a second copy into the container.
        if (binding != null) {
            return binding.getRoot();
        }

        // create and bind views
        binding = ActivityEditBottomMenuLensViewBinding.inflate(
            LayoutInflater.from(container.getContext()), container, true
        );
        final ImageView ivTouchBar = binding.ivTouchBar;
        adapter = new LensListAdapter(diffCallback);
        layoutManager = new CenterLayoutManager();
        layoutManager.setOrientation(0);

        // do custom setup
        int paddingRight = ScreenUtil.dpToPx(12.0F);
        // Despite the variable's name, the value is passed as the left padding. With clipToPadding
        // off, items scroll into that padded area.
        binding.rvLens.setPadding(paddingRight, 0, 0, 0);
        binding.rvLens.setLayoutManager(layoutManager);
        binding.rvLens.setAdapter(adapter);
        binding.rvLens.setClipToPadding(false);

        binding.btnAdjust.setOnClickListener(new ClickDispatcher(this, 10));
        binding.llStore.setOnClickListener(new DispatchingClickListener(this, 10));
        binding.ivNone.setOnClickListener(new NewYearClickListener(this, 17));
        // Keeps the store mask in step while the user scrolls, using the same rule as handleEvent.
        final RecyclerView.OnScrollListener onScrollListener = new LensScrollListener(this);
        binding.rvLens.addOnScrollListener(onScrollListener);
        return binding.getRoot();
    }

    @Override
    public final void handleEvent(final Event event, @NonNull final PanelState uncastPage) {
        // The page passed in must be a LensPanelBase, or this cast throws.
        final LensPanelBase lensPage = (LensPanelBase) uncastPage;
        if (binding == null) {
            return; // not initialized yet, skip update
        }

        // The adjust button follows the inherited page field, not the page passed to this method.
        final LensPanelBase panel = (LensPanelBase) page;
        if (panel != null)
            binding.btnAdjust.setVisibility(panel.isAdjustableLens() ? View.VISIBLE : View.GONE);
        final int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        // The mask shows once the first fully visible position is past 0. Position 0, or -1 when
        // no item is fully visible, hides it.
        binding.vStoreMask.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);

        if (adapter != null) {
            adapter.page = lensPage;

            // The flag is read and cleared before use, so one request causes at most one scroll
            // check.
            boolean needsRefresh = lensPage.needsRefresh;
            lensPage.needsRefresh = false;
            // The promotion extra makes the page rebuild its lens items before they are submitted.
            if (event.getExtraInfoAs(Object.class, "PROMOTION_UPDATE_ADAPTER_KEY") != null) {
                lensPage.rebuildLensItems();
            }
            // A new list copy is submitted because ListAdapter ignores a list instance it already
            // holds, so changes made in place would not be diffed.
            adapter.submitList(new ArrayList<Object>(lensPage.lensItems.getItems()));

            if (!needsRefresh) {
                return;
            }

            // if current lens is not visible, scroll to it
            int idx = lensPage.lensItems.indexOf(lensPage.renderModel.getLensId());
            // idx is -1 when the current lens id is not in the list, and then no scroll happens. A
            // scroll is scheduled only when the lens lies outside the first to last visible positions.
            if (idx >= 0) {
                int firstVisibleItemIdx, lastVisibleItemIdx;
                firstVisibleItemIdx = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItemIdx = layoutManager.findLastVisibleItemPosition();
                if (idx < firstVisibleItemIdx || idx > lastVisibleItemIdx) {
                    // The scroll runs as a DeferredUiTask 50 ms later on the RecyclerView's
                    // handler rather than immediately.
                    binding.rvLens.postDelayed(
                        new DeferredUiTask(idx, 0, this),
                        50L
                    );
                }
            }
        }
    }

    /**
     * Items are matched by id with null-safe TextUtils.equals; content equality is delegated to
     * the item. Both casts require LensListItemInfo items.
     */
    public static final class LensDiffCallback extends DiffUtil.ItemCallback<Object> {
        @Override
        public final boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return ((LensListItemInfo) oldItem).isItemContentsTheSameAsAno((LensListItemInfo) newItem);
        }

        @Override
        public final boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            LensListItemInfo oldInfo = (LensListItemInfo) oldItem;
            LensListItemInfo newInfo = (LensListItemInfo) newItem;
            return TextUtils.equals(oldInfo.id, newInfo.id);
        }
    }
}
