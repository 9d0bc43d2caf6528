/*
 * Drives a multi-selection action bar inside a RelativeLayout from a shared SelectionState, whose
 * page context is a camera album or a portfolio page. render must be called again after each state
 * change. It inflates the bar on entering editing and removes it on leaving. It also refreshes the
 * label, count, icon dimming and VIP badge. onClick is wired to the four controls during inflation
 * and reads the same state. It raises the delete dialog, sends export to a purchase page or a
 * storage permission request, cancels editing, or toggles select-all.
 */
package app.clicklistener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.databinding.PageCameraAlbumMultipleSelectionViewBinding;
import app.cameraalbum.dialog.PendingEventTrigger;
import tracking.PageInfo;

import java.util.Locale;

public final class MultiSelectionBar {

    public SelectionState selectionState;
    /**
     * Null while the bar is off screen; render sets it on inflation and clears it when it removes
     * the view, so the next editing session inflates a fresh layout.
     */
    public PageCameraAlbumMultipleSelectionViewBinding binding;

    /**
     * called only by {@link #render(RelativeLayout)}
     */
    public static void onClick(MultiSelectionBar bar, View v) {
        SelectionState selectionState = bar.selectionState;
        // No state means no page to act on, so every tap is ignored.
        if (selectionState == null) {
            return;
        }
        PageCameraAlbumMultipleSelectionViewBinding binding = bar.binding;

        if (v == binding.ivDelete) {
            // Nothing selected: ignore the tap, matching the 0.5 alpha render gives this icon.
            if (selectionState.getSelectedCount() == 0) {
                return;
            }
            BasePageContext<?> pageContext = selectionState.pageContext;

            if (pageContext instanceof CameraAlbumPageContext) {
                // The delete dialog shows while this trigger is pending (the album's bottom helper
                // is hosted on it).
                PendingEventTrigger deleteDialogState = ((CameraAlbumPageContext) pageContext).getBottomBarState();
                // The pending flag keeps repeated taps from dispatching the dialog event more than
                // once.
                if (!deleteDialogState.pending) {
                    deleteDialogState.pending = true;
                    Event event = Event.EventPresets.SCALE;
                    deleteDialogState.pageContext.dispatchEvent(event);
                }
            } else if (pageContext instanceof PortfolioPageContext) {
                // Portfolio pages host their trigger on the preview state but guard it with the
                // same pending flag.
                PendingEventTrigger deleteDialogState = ((PortfolioPageContext) pageContext).getPreviewState();
                if (!deleteDialogState.pending) {
                    deleteDialogState.pending = true;
                    Event event = Event.EventPresets.SCALE;
                    deleteDialogState.pageContext.dispatchEvent(event);
                }
            }
        } else if (v == binding.ivDownload) {
            if (selectionState.getSelectedCount() == 0) {
                return;
            }
            // If any selected item needs a purchase, the tap opens the purchase page instead of
            // exporting.
            if (!selectionState.isAllFree()) {
                new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("回访相册批量导出带有预设或者智能优化"))
                        .showThisPage();
                return;
            }
            BasePageContext<?> pageContext = selectionState.pageContext;

            // Export runs as a submit action built from this state, handed to the page's storage
            // permission request.
            if (pageContext instanceof CameraAlbumPageContext) {
                ((CameraAlbumPageContext) pageContext).requestStoragePermission(
                        new CameraAlbumSubmitAction(selectionState),
                        null
                );
            } else if (pageContext instanceof PortfolioPageContext) {
                ((PortfolioPageContext) pageContext).requestStoragePermission(
                        new PortfolioSubmitAction(selectionState), null);
            }
        } else if (v == binding.tvCancel) {
            // Cleared first so the next editing session starts not all-selected; exitEditing
            // itself does nothing if editing is already false.
            selectionState.selectAll = false;
            selectionState.exitEditing();
        } else if (v == binding.tvSelectAll) {
            // The flag is flipped before event type 5 with the EVENT_UPDATE_SELECT_ALL key is
            // dispatched, so handlers see the new value.
            selectionState.selectAll = !selectionState.selectAll;
            Event event = new Event(5);
            event.putExtraInfo("EVENT_UPDATE_SELECT_ALL", new Object());

            BasePageContext<?> pageContext = selectionState.pageContext;
            pageContext.dispatchEvent(event);
        }
    }

    public void render(RelativeLayout root) {
        SelectionState selectionState = this.selectionState;
        if (selectionState == null) {
            return;
        }

        // Leaving editing: detach and forget the bar if it is shown.
        if (!selectionState.editing) {
            PageCameraAlbumMultipleSelectionViewBinding binding = this.binding;
            if (binding != null) {
                root.removeView(binding.getRoot());
                this.binding = null;
            }
            return;
        }

        PageCameraAlbumMultipleSelectionViewBinding binding = this.binding;
        if (binding == null) {
            LayoutInflater inflater = LayoutInflater.from(root.getContext());
            binding = PageCameraAlbumMultipleSelectionViewBinding
                    .inflate(inflater, root, true);
            this.binding = binding;

            binding.ivDelete.setOnClickListener(v -> onClick(this, v));

            binding.ivDownload.setOnClickListener(v -> onClick(this, v));

            binding.tvCancel.setOnClickListener(v -> onClick(this, v));

            binding.tvSelectAll.setOnClickListener(v -> onClick(this, v));
        }

        if (this.selectionState.selectAll) {
            binding.tvSelectAll.setText(App.context.getString(2131886379));
        } else {
            binding.tvSelectAll.setText(App.context.getString(2131886387));
        }

        // The count is passed as a String, so the format resource is filled with a string argument
        // under Locale.US.
        binding.tvSelectionCount.setText(String.format(Locale.US,
                App.context.getString(2131886384),
                String.valueOf(this.selectionState.getSelectedCount())));

        if (this.selectionState.getSelectedCount() == 0) {
            binding.ivDownload.setAlpha(0.5f);
            binding.ivDelete.setAlpha(0.5f);
        } else {
            binding.ivDownload.setAlpha(1f);
            binding.ivDelete.setAlpha(1f);
        }

        // The badge shows whenever the selection is not all free, the same test the download tap
        // uses.
        binding.ivVipIcon.setVisibility(this.selectionState.isAllFree() ? View.GONE : View.VISIBLE);
    }
}
