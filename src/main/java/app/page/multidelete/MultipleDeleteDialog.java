/*
 * Shows a delete bar over an album or portfolio page while deleteMode is on and removes it when
 * the mode is off. updateLayout inflates the view into the parent when first needed, wires both
 * buttons to onViewClick, and relabels the selected count on each call. onViewClick either deletes
 * the selected entries or cancels; both paths end by turning deleteMode off and dispatching SCALE
 * to the page. Deletion clears the selection, then posts one task per selected pair to the project
 * file manager's prjFileCache.
 */
package app.page.multidelete;

import util.MainThread;

import album.DispatchRunnable;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.camera.camera2.internal.compat.ThreeArgTaskRunnable;

import app.prjfile.save.ProjectFileManager;

import app.listeners.AlbumEntry;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.databinding.PageCameraAlbumMultipleDeleteDialogViewBinding;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.ArrayList;
import java.util.Locale;

public final class MultipleDeleteDialog {
    /**
     * While this is null, updateLayout returns at once and shows nothing.
     */
    public DialogContext context;

    /**
     * Non-null only while the bar's view is attached to the parent passed to updateLayout.
     */
    public PageCameraAlbumMultipleDeleteDialogViewBinding binding;

    public void updateLayout(RelativeLayout parent) {
        // Without a context there is no mode to read, so the layout is left as it is.
        if (context == null){
            return;
        }
        if (!context.deleteMode){
            // Dropping the binding means the next entry into delete mode inflates a fresh view and
            // wires its clicks again.
            if (binding != null){
                parent.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        if (binding == null) {
            // The view is attached to parent here. The selected count is read on every update, so
            // the label follows the selection while the view shows.
            binding = PageCameraAlbumMultipleDeleteDialogViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
            binding.ivCancel.setOnClickListener(v -> onViewClick(this, v));
            binding.ivDelete.setOnClickListener(v -> onViewClick(this, v));
        }
        // Pages that are neither album nor portfolio keep a count of 0.
        int size = 0;
        if (context.page instanceof BaseAlbumPageContext) {
            size = ((BaseAlbumPageContext) context.page).getAlbumCache().selectedItems.size();
        } else if (context.page instanceof PortfolioPageContext) {
            size = ((PortfolioPageContext) context.page).getAlbumEntry().selectedItems.size();
        }
        // Locale.US fixes the number formatting while the template still comes from the app's
        // localized resources; the count is passed as a string, for example "3".
        binding.tvDeleteText.setText(String.format(Locale.US,
                App.instance.getString(R.string.camera_album_dialog_delete_item_file), String.valueOf(size)));
    }

    /**
     * Both buttons share this handler; the clicked view is compared by identity with the current
     * binding's buttons, so dialog.binding and dialog.context must be set when a click arrives.
     */
    public static void onViewClick(MultipleDeleteDialog dialog, View v) {
        PageCameraAlbumMultipleDeleteDialogViewBinding binding = dialog.binding;
        DialogContext context = dialog.context;
        if (v == binding.ivDelete) {
            BasePageContext page = context.page;
            if (page instanceof BaseAlbumPageContext) {
                AlbumEntry album = ((BaseAlbumPageContext) page).getAlbumCache();
                // The pairs are fetched before clearSelection, and the loop below runs over that
                // fetched list.
                ArrayList<Pair<Integer, FileLocation>> pairs = album.getSelectedPairs();
                album.clearSelection();
                for (Pair pair : pairs) {
                    ProjectFileManager manager = ProjectFileManager.InstanceHolder.INSTANCE;
                    String prjId = manager.getPrjIdOf((FileLocation) pair.second);
                    // Each task gets its own pair and also the whole pairs list.
                    DispatchRunnable task = new DispatchRunnable(1, context, album, pair, pairs);
                    MainThread.check();
                    // Each runnable bundles the manager, the project id resolved from the pair's
                    // FileLocation and the follow-up task, and is queued on prjFileCache.
                    ThreeArgTaskRunnable deleteRunnable = new ThreeArgTaskRunnable(manager, 11, prjId, task);
                    manager.prjFileCache.post(deleteRunnable);
                }
            } else if (page instanceof PortfolioPageContext) {
                AlbumEntry folderPanel = ((PortfolioPageContext) page).getAlbumEntry();
                ArrayList<Pair<Integer, FileLocation>> pairs = folderPanel.getSelectedPairs();
                folderPanel.clearSelection();
                for (Pair pair : pairs) {
                    ProjectFileManager manager = ProjectFileManager.InstanceHolder.INSTANCE;
                    String prjId = manager.getPrjIdOf((FileLocation) pair.second);
                    // Portfolio pages queue a DeleteTask where album pages queue a
                    // DispatchRunnable; the two branches are otherwise the same.
                    DeleteTask task = new DeleteTask(context, folderPanel, pair, pairs);
                    MainThread.check();
                    ThreeArgTaskRunnable deleteRunnable = new ThreeArgTaskRunnable(manager, 11, prjId, task);
                    manager.prjFileCache.post(deleteRunnable);
                }
            }
            // Delete mode is left right after the tasks are posted; the SCALE event tells the page
            // the mode changed.
            if (context.deleteMode) {
                context.deleteMode = false;
                context.page.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.ivCancel) {
            // Cancel leaves the selection untouched and only exits delete mode.
            if (context.deleteMode) {
                context.deleteMode = false;
                context.page.dispatchEvent(Event.EventPresets.SCALE);
            }
        }
    }

}
