/*
 * Inflates the privacy dialog's layout into its container and attaches listeners to the OK and
 * Cancel buttons in onHide. A click records the agreement only for OK, and either button
 * deactivates the owner presenter.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import app.renvovo.EnhanceGalnoDex;
import app.valvovel.ui.ClickDispatcher;
import app.viewholder.PageViewHolder;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.UndoClickListener;
import com.weltetec.depthEditor.databinding.PageRenvoVoPrivacyDialogBinding;

/**
 * HD enhance privacy dialog, shown while its RenvoVoPrivacyPresenter (the owner) is active.
 */
public final class RenvoVoPrivacyPage extends PageViewHolder {

    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
        // With attachToParent set to true, the binding's root is added to the container right
        // here.
        return PageRenvoVoPrivacyDialogBinding.inflate(inflater, container, true);
    }

    @Override
    public final void onHide() {
        // The cast needs menuItemCache to hold this dialog's binding.
        PageRenvoVoPrivacyDialogBinding binding = (PageRenvoVoPrivacyDialogBinding) this.menuItemCache;
        binding.btnOk.setOnClickListener(new UndoClickListener(this, 7));
        binding.btnCancel.setOnClickListener(new ClickDispatcher(this, 5));
    }

    /**
     * OK stores the agreement that the enhance page checks before it starts; both buttons close
     * the dialog.
     */
    public final void onPrivacyButtonClick(View view) {
        PageRenvoVoPrivacyDialogBinding binding = (PageRenvoVoPrivacyDialogBinding) this.menuItemCache;
        RenvoVoPrivacyPresenter presenter = (RenvoVoPrivacyPresenter) this.owner;
        // A click that arrives without a binding or an owner stores nothing and closes nothing.
        if (binding == null || presenter == null) {
            return;
        }
        // This is an identity check, so only the OK view writes the flag; Cancel goes straight to
        // deactivate.
        if (view == binding.btnOk) {
            EnhanceGalnoDex.kvStore.putBoolean("HSA_AGREE_HD_ENHANCE_PRIVACY", true);
        }
        // Clearing the presenter's shown flag is what closes the dialog, for both buttons.
        presenter.deactivate();
    }
}
