/*
 * Confirmation dialog for deleting tasks. OK picks which tasks to cancel from the shared task
 * state's display mode: every selected task, or else only the option popup's selectedTask. It then
 * dispatches the category listener's event, closes the option popup, turns display mode off and
 * closes itself. Cancel only closes this dialog.
 */
package app.belledor;

import app.enhance.BelleDorManager;
import app.branonia.ClickDispatcher;
import app.ui.PageEventToggle;
import app.viewholder.PageViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext;
import com.weltetec.depthEditor.databinding.PageBelleDorDeleteConfirmDialogBinding;

import java.util.ArrayList;

public final class BelleDorDeleteConfirmDialog extends PageViewHolder {
    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup group) {
        return PageBelleDorDeleteConfirmDialogBinding.inflate(inflater, group, true);
    }

    @Override
    public final void onHide() {
        ((PageBelleDorDeleteConfirmDialogBinding) this.menuItemCache).btnOk.setOnClickListener(new ClickDispatcher(this, 7));
        ((PageBelleDorDeleteConfirmDialogBinding) this.menuItemCache).btnCancel.setOnClickListener(new app.clicks.ClickDispatcher(this, 16));
    }

    public final void onDeleteConfirmClick(View view) {
        PageEventToggle owner = (PageEventToggle) this.owner;
        // Clicks are ignored while no owner is set.
        if (owner == null) {
            return;
        }
        PageBelleDorDeleteConfirmDialogBinding binding = (PageBelleDorDeleteConfirmDialogBinding) this.menuItemCache;
        if (view == binding.btnOk) {
            BelleDorDeleteConfirmPageContext pageContext = (BelleDorDeleteConfirmPageContext) owner;
            BelleDorPageContext enhanceContext = pageContext.enhanceContext;
            BelleDorManager taskState = enhanceContext.taskState;
            boolean displayMode = taskState.displayMode;
            BelleDorOptionPageContext optionContext = enhanceContext.deleteListener;
            // For example, with three tasks selected in display mode all three go to cancelTasks;
            // outside display mode a one-element list holding optionContext.selectedTask is passed
            // instead.
            if (displayMode) {
                taskState.cancelTasks(taskState.selectedTasks);
            } else {
                ArrayList list = new ArrayList<>(1);
                list.add(optionContext.selectedTask);
                taskState.cancelTasks(list);
            }
            // These four steps run after cancelTasks in both branches and in this order: the event
            // dispatch, closing the option popup, clearing display mode and closing this dialog.
            enhanceContext.categoryListener.dispatchEvent();
            optionContext.deactivate();
            taskState.setDisplayMode(false);
            pageContext.deactivate();
        } else if (view == binding.btnCancel) {
            ((BelleDorDeleteConfirmPageContext) owner).deactivate();
        }
    }
}
