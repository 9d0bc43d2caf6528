/*
 * Bottom bar for deleting the selected tasks. onUpdate writes the selected-task count into a
 * formatted label and enables the OK button only when that count is at least one.
 * onBottomButtonClick sends OK to the owner's taskListener.activate; on Cancel it turns display
 * mode off on the shared task state and closes the bar. Both methods reach the task state by
 * casting the owner to BelleDorBottomDeletePageContext.
 */
package app.belledor;

import app.context.ViewUtil;
import app.makeup.ClickHandler;
import app.blur.settings.PageClickRouter;
import app.ui.PageEventToggle;
import app.util.ViewUtils;
import app.util.image.ImageSizes;
import app.viewholder.PageViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.databinding.PageBelleDorBottomDeleteBinding;

public final class BelleDorBottomDeleteDialog extends PageViewHolder {
    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup group) {
        return PageBelleDorBottomDeleteBinding.inflate(inflater, group, true);
    }

    @Override
    public final void onHide() {
        ((PageBelleDorBottomDeleteBinding) this.menuItemCache).btnOk.setOnClickListener(new PageClickRouter(this, 12));
        ((PageBelleDorBottomDeleteBinding) this.menuItemCache).btnCancel.setOnClickListener(new ClickHandler(this, 15));
    }

    @Override
    public final void onUpdate() {
        // Expects the owner to be an BelleDorBottomDeletePageContext whose enhanceContext is
        // set. The selected-task count fills the single format argument.
        Object[] args = new Object[1];
        int size = ((BelleDorBottomDeletePageContext) this.owner).enhanceContext.taskState.selectedTasks.size();
        String format = ImageSizes.getStringOrEmpty(2131890526);
        args[0] = ViewUtils.concat(size, "");
        String text = String.format(format, args);
        ((PageBelleDorBottomDeleteBinding) this.menuItemCache).tvDeleteTheseFiles.setText(text);
        // With zero selected tasks, OK is disabled and drawn at half alpha, so a delete cannot
        // start from an empty selection; any positive count makes it enabled again at full alpha.
        if (size < 1) {
            ViewUtil.setEnabledAndAlpha(false, 0.5f, ((PageBelleDorBottomDeleteBinding) this.menuItemCache).btnOk);
        } else {
            ViewUtil.setEnabledAndAlpha(true, 1.0f, ((PageBelleDorBottomDeleteBinding) this.menuItemCache).btnOk);
        }
    }

    public final void onBottomButtonClick(View view) {
        PageEventToggle owner = (PageEventToggle) this.owner;
        // Clicks that arrive while no owner is set are ignored.
        if (owner == null) {
            return;
        }
        PageBelleDorBottomDeleteBinding binding = (PageBelleDorBottomDeleteBinding) this.menuItemCache;
        // Buttons are matched by reference against the binding's views; a click from any other
        // view does nothing.
        if (view == binding.btnOk) {
            ((BelleDorBottomDeletePageContext) owner).enhanceContext.taskListener.activate();
        } else if (view == binding.btnCancel) {
            BelleDorBottomDeletePageContext pageContext = (BelleDorBottomDeletePageContext) owner;
            // Display mode is cleared on the shared task state before this page context
            // deactivates.
            pageContext.enhanceContext.taskState.setDisplayMode(false);
            pageContext.deactivate();
        }
    }
}
