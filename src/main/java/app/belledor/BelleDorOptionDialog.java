/*
 * Popup menu for one task, placed at the owner's anchorLocation. A click on the root view clears
 * selectedTask and closes the popup. Save is shown only for a complete task; it shows the task
 * session, queues a TaskRunnable for the task on the owner's executor and closes the popup. Delete
 * leaves selectedTask set and activates the taskListener.
 */
package app.belledor;

import app.context.ViewUtil;
import dispatch.TaskRunnable;
import app.ui.PageEventToggle;
import app.viewholder.PageViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.databinding.PageBelleDorOptionDialogBinding;

public final class BelleDorOptionDialog extends PageViewHolder {

    @Override
    public final ViewBinding createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        return PageBelleDorOptionDialogBinding.inflate(layoutInflater, viewGroup, true);
    }

    @Override
    public final void onShow() {
        ((PageBelleDorOptionDialogBinding) this.menuItemCache).getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final BelleDorOptionPageContext belleDorOptionPageContext = (BelleDorOptionPageContext) BelleDorOptionDialog.this.owner;
                // After this, selectedTask is null, so onUpdate must not run again until a new
                // task is set, because it calls isComplete on it.
                belleDorOptionPageContext.selectedTask = null;
                belleDorOptionPageContext.deactivate();
            }
        });
    }

    @Override
    public final void onHide() {
        ((PageBelleDorOptionDialogBinding) this.menuItemCache).popSave.setOnClickListener(new app.fensatec.ClickDispatcher(this, 12));
        ((PageBelleDorOptionDialogBinding) this.menuItemCache).popDelete.setOnClickListener(new app.ixvatec.ClickDispatcher(this, 18));
    }

    @Override
    public final void onUpdate() {
        // Index 0 is applied as the x translation and index 1 as the y translation of the option
        // container.
        final int[] anchorLocation = ((BelleDorOptionPageContext) this.owner).anchorLocation;
        ((PageBelleDorOptionDialogBinding) this.menuItemCache).rlPopOptionContainer.setTranslationX(anchorLocation[0]);
        ((PageBelleDorOptionDialogBinding) this.menuItemCache).rlPopOptionContainer.setTranslationY(anchorLocation[1]);
        // popSave is visible for a complete task and gone otherwise; a null selectedTask throws
        // here.
        ViewUtil.setVisibleOrGone(((BelleDorOptionPageContext) this.owner).selectedTask.isComplete(), ((PageBelleDorOptionDialogBinding) this.menuItemCache).popSave);
    }

    public final void onOptionClick(final View view) {
        final PageEventToggle pageEventToggle = (PageEventToggle) this.owner;
        if (pageEventToggle == null) {
            return;
        }
        final PageBelleDorOptionDialogBinding binding = (PageBelleDorOptionDialogBinding) this.menuItemCache;
        if (view == binding.popSave) {
            final BelleDorOptionPageContext belleDorOptionPageContext = (BelleDorOptionPageContext) pageEventToggle;
            // The task is captured into a local and passed to the TaskRunnable together with the
            // context before the popup deactivates.
            final BelleDor selectedTask = belleDorOptionPageContext.selectedTask;
            belleDorOptionPageContext.enhanceContext.taskSession.show();
            // The executor is single-threaded, so successive saves run one at a time in submission
            // order.
            belleDorOptionPageContext.executor.execute(new TaskRunnable(21, belleDorOptionPageContext, selectedTask));
            belleDorOptionPageContext.deactivate();
        } else if (view == binding.popDelete) {
            ((BelleDorOptionPageContext) pageEventToggle).enhanceContext.taskListener.activate();
        }
    }
}
