/*
 * Dialog page that inflates its layout straight into the given container and, in onHide, binds the
 * tvReturnChanceOk view to a ClickDispatcher built from this page.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.fensatec.ClickDispatcher;
import app.viewholder.PageViewHolder;

import com.weltetec.depthEditor.databinding.PageBelleDorFailRestoreTimeDialogBinding;

public final class EnhanceRestoreTimeDialogPage extends PageViewHolder {

    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
        // Passing true attaches the inflated layout to the container right away.
        return PageBelleDorFailRestoreTimeDialogBinding.inflate(inflater, container, true);
    }

    @Override
    public final void onHide() {
        PageBelleDorFailRestoreTimeDialogBinding binding = (PageBelleDorFailRestoreTimeDialogBinding) this.menuItemCache;
        binding.tvReturnChanceOk.setOnClickListener(new ClickDispatcher(this, 9));
    }
}
