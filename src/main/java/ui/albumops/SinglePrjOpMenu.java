/*
 * Shows a per-project action overlay inside a RelativeLayout while a SinglePrjOpState is selected,
 * and routes taps on it to delete, rename or copy. bindMenu inflates the overlay once, wires every
 * clickable view to onMenuClick, and removes the overlay when the state is no longer selected, so
 * it has to be called again after each state change. onMenuClick reads the shared state (page
 * context, item index and file location) and hands the work to one of three places: the page's
 * delete dialog state, the page's rename dialog state, or the project file cache's executor. Each
 * action branch ends with state.reset(), which clears the selection.
 */
package ui.albumops;

import album.MultiTaskRunnable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.pelretec.RenameState;

import app.listeners.AlbumEntry;

import app.page.multidelete.DialogContext;

import app.prjfile.save.NewPrjFileBuilder;
import app.prjfile.save.ProjectFileManager;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext;
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext;
import com.weltetec.depthEditor.databinding.PageAlbumSinglePrjOpViewBinding;

import app.context.ThreadUtil;

import java.util.UUID;

public final class SinglePrjOpMenu {

    public SinglePrjOpState state;
    public PageAlbumSinglePrjOpViewBinding binding;


    public final void bindMenu(RelativeLayout root) {
        // Without a state there is nothing to decide, and any existing overlay is left as it is.
        if (state == null) {
            return;
        }
        // An unselected state removes the overlay and drops the binding, so the next selection
        // inflates a fresh one.
        if (!state.selected) {
            if (binding != null) {
                root.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        // Inflation happens only while no binding exists, so repeated calls during one selection
        // keep the same overlay and listeners.
        if (binding == null) {
            binding = PageAlbumSinglePrjOpViewBinding.inflate(LayoutInflater.from(root.getContext()), root, true);

            // Taps on the overlay background also go through onMenuClick, where they only dismiss
            // the menu.
            binding.getRoot().setOnClickListener(view -> onMenuClick(this, view));
            binding.llDelete.setOnClickListener(view -> onMenuClick(this, view));
            binding.llRename.setOnClickListener(view -> onMenuClick(this, view));
            binding.llCopy.setOnClickListener(view -> onMenuClick(this, view));
        }
    }

    /**
     * Finds the tapped view by comparing it by identity with the views of the menu's current
     * binding.
     */
    public static void onMenuClick(SinglePrjOpMenu menu, View view) {
        SinglePrjOpState state = menu.state;
        if (state == null) {
            return;
        }
        PageAlbumSinglePrjOpViewBinding binding = menu.binding;
        if (view == binding.getRoot()) {
            state.reset();
        } else if (view == binding.llDelete) {

            BasePageContext<?> pageContext = state.pageContext;
            // Album pages and portfolio pages keep the album selection and the delete dialog state
            // in different fields, so each page type has its own branch; any other page context
            // only resets.
            if (pageContext instanceof BaseAlbumPageContext) {
                BaseAlbumPageContext context = (BaseAlbumPageContext) pageContext;
                AlbumEntry albumEntry = context.getAlbumCache();
                // Marks the tapped item as selected in the album, so the delete flow opens with it
                // already chosen.
                albumEntry.setItemSelected(state.index, true);

                DialogContext menuState = context.promptHandler;
                // The event is dispatched only when delete mode is first switched on, so a second
                // tap does not dispatch it again.
                if (!menuState.deleteMode) {
                    menuState.deleteMode = true;
                    menuState.page.dispatchEvent(Event.EventPresets.SCALE);
                }
            } else if (pageContext instanceof PortfolioPageContext) {
                PortfolioPageContext context = (PortfolioPageContext) pageContext;
                AlbumEntry albumEntry = context.getAlbumEntry();
                // When the portfolio has no album entry, no item is preselected, but delete mode
                // still opens.
                if (albumEntry != null) {
                    albumEntry.setItemSelected(state.index, true);
                }
                DialogContext menuState = context.unlockState;
                if (!menuState.deleteMode) {
                    menuState.deleteMode = true;
                    menuState.page.dispatchEvent(Event.EventPresets.SCALE);
                }
            }

            state.reset();
        } else if (view == binding.llRename) {
            // The current project name fills in the rename dialog text, and the file location
            // tells the dialog which project to rename.
            String prjName = ProjectFileManager.InstanceHolder.INSTANCE.getPrjName(state.fileLocation);

            BasePageContext<?> pageContext = state.pageContext;
            RenameState renameHandler = null;
            if (pageContext instanceof BaseAlbumPageContext) {
                renameHandler = ((BaseAlbumPageContext) pageContext).dialogHandler;
            } else if (pageContext instanceof PortfolioPageContext) {
                renameHandler = ((PortfolioPageContext) pageContext).rateState;
            }
            if (renameHandler != null) {
                renameHandler.text = prjName;
                renameHandler.location = state.fileLocation;
                // As with delete, the event fires only when the dialog goes from hidden to
                // visible.
                if (!renameHandler.visible) {
                    renameHandler.visible = true;
                    renameHandler.page.dispatchEvent(Event.EventPresets.SCALE);
                }
            }

            state.reset();
        } else if (view == binding.llCopy) {
            ProjectFileManager prjFileManager = ProjectFileManager.InstanceHolder.INSTANCE;
            // The source id is looked up from the selected file's location, and the copy gets a
            // fresh random UUID as its project id.
            String sourcePrjId = prjFileManager.getPrjIdOf(state.fileLocation);
            String prjFileDir = NewPrjFileBuilder.buildDir;
            String newPrjId = UUID.randomUUID().toString();
            androidx.camera.camera2.internal.compat.TwoArgTaskRunnable prjCopiedCallback =
                    new androidx.camera.camera2.internal.compat.TwoArgTaskRunnable(5, state, newPrjId);
            // The task is built and queued on the main thread, as asserted here. It then runs on
            // the project file cache's executor rather than on the caller's thread, and the
            // callback carries the state and the new id.
            ThreadUtil.assertMainThread();
            MultiTaskRunnable copyTask = new MultiTaskRunnable(4, prjFileManager, sourcePrjId, newPrjId, prjCopiedCallback);
            prjFileManager.prjFileCache.executor.execute(copyTask);

            // The menu closes at once, without waiting for the copy task to finish.
            state.reset();
        }
    }
}
