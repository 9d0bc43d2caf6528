/*
 * Shows a selection bar on a page while its MultiSelectController is in multi-select mode, and
 * turns taps on the bar into selection changes. updateLayout inflates the bar into the given
 * layout on first need, removes it when the mode ends, and refreshes its select-all label,
 * selected count and delete icon. handleClick routes delete, cancel and select-all taps back to
 * the controller or to the page's DialogContext.
 */
package album.multiselect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.databinding.PageAlbumMultipleSelectionViewBinding;

import app.page.multidelete.DialogContext;

import java.util.Locale;

public final class MultiSelectionBar {

    public PageAlbumMultipleSelectionViewBinding binding;
    /**
     * Must be set before updateLayout or handleClick do anything; both return early while it is
     * null.
     */
    public MultiSelectController multiSelectState;

    public void updateLayout(RelativeLayout layout) {
        if (multiSelectState == null) {
            return;
        }
        if (!multiSelectState.multiSelectMode) {
            if (binding != null) {
                layout.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        if (binding == null) {
            binding = PageAlbumMultipleSelectionViewBinding.inflate(LayoutInflater.from(layout.getContext()), layout, true);
            binding.ivDelete.setOnClickListener(v -> handleClick(this, v));
            binding.tvCancel.setOnClickListener(v -> handleClick(this, v));
            binding.tvSelectAll.setOnClickListener(v -> handleClick(this, v));
        }
        if (multiSelectState.isAllSelected()) {
            binding.tvSelectAll.setText(App.instance.getString(2131886379));
        } else {
            binding.tvSelectAll.setText(App.instance.getString(2131886387));
        }
        // The count is formatted with Locale.US so its digits do not change with the device
        // locale.
        binding.tvSelectionCount.setText(String.format(Locale.US, App.instance.getString(2131886384), String.valueOf(multiSelectState.getSelectedCount())));
        // With nothing selected the delete icon is drawn at half opacity, and handleClick also
        // ignores its taps then.
        if (multiSelectState.getSelectedCount() == 0) {
            binding.ivDelete.setAlpha(0.5f);
        } else {
            binding.ivDelete.setAlpha(1f);
        }
    }

    public static void handleClick(MultiSelectionBar bar, View v) {
        MultiSelectController multiSelectState = bar.multiSelectState;
        if (multiSelectState == null) {
            return;
        }
        PageAlbumMultipleSelectionViewBinding binding = bar.binding;
        // Taps are told apart by comparing the clicked view with the bound views by identity.
        if (v == binding.ivDelete) {
            if (multiSelectState.getSelectedCount() == 0) {
                return;
            }
            BasePageContext<?> pageContext = multiSelectState.pageContext;
            if (pageContext instanceof BaseAlbumPageContext) {
                DialogContext dialogContext = ((BaseAlbumPageContext) pageContext).promptHandler;
                // Sets deleteMode and notifies the dialog's page only on the first tap, so
                // repeated taps dispatch nothing more.
                if (!dialogContext.deleteMode) {
                    dialogContext.deleteMode = true;
                    dialogContext.page.dispatchEvent(Event.EventPresets.SCALE);
                }
            } else if (pageContext instanceof PortfolioPageContext) {
                DialogContext dialogContext = ((PortfolioPageContext) pageContext).unlockState;
                if (!dialogContext.deleteMode) {
                    dialogContext.deleteMode = true;
                    dialogContext.page.dispatchEvent(Event.EventPresets.SCALE);
                }
            }
        } else if (v == binding.tvCancel) {
            // Clears the selection before leaving the mode, so the mode event goes out with
            // nothing selected.
            multiSelectState.setAllSelected(false);
            multiSelectState.exitMultiSelect();
        } else if (v == binding.tvSelectAll) {
            // Works as a toggle: when everything is selected it clears all, otherwise it selects
            // all.
            multiSelectState.setAllSelected(!multiSelectState.isAllSelected());
        }
    }
}
