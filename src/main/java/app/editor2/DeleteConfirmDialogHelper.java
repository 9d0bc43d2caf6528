/*
 * Shows a delete confirmation dialog while the shared DeleteDialogState has its confirmed flag
 * set, and removes it once the flag clears. updateView inflates the dialog once and wires both
 * buttons to onClick. Cancel only closes, while OK first runs the stored onConfirm action.
 * Clearing the flag on either path also dispatches a SCALE event through the page context.
 */
package app.editor2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditConfirmDeleteFrameLogoDialogBinding;

public final class DeleteConfirmDialogHelper {

    public PageEditConfirmDeleteFrameLogoDialogBinding binding;
    public DeleteDialogState state;

    public static void onClick(DeleteConfirmDialogHelper helper, View view) {
        DeleteDialogState state = helper.state;
        if (state == null) {
            return;
        }
        PageEditConfirmDeleteFrameLogoDialogBinding binding = helper.binding;
        CommonDialogBtnGrayTextView btnCancel = binding.btnCancel;
        BasePageContext<?> context = state.context;
        // Cancel acts only while the flag is set, so a repeated tap dispatches no second event.
        if (view == btnCancel) {
            if (state.confirmed) {
                state.confirmed = false;
                context.dispatchEvent(Event.EventPresets.SCALE);
            }
        } else if (view == binding.btnOk && state.confirmed) {
            Runnable action = state.onConfirm;
            if (action != null) {
                action.run();
            }
            // Rechecked after the action, so no second event is dispatched if the action has
            // already cleared the flag.
            if (state.confirmed) {
                state.confirmed = false;
                context.dispatchEvent(Event.EventPresets.SCALE);
            }
        }
    }

    public final void updateView(ViewGroup container) {
        if (state == null) {
            return;
        }
        if (!state.confirmed) {
            if (binding != null) {
                container.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }

        if (binding == null) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            binding = PageEditConfirmDeleteFrameLogoDialogBinding.inflate(inflater, container, true);
            binding.btnCancel.setOnClickListener(v -> onClick(this, v));
            binding.btnOk.setOnClickListener(v -> onClick(this, v));
        }
    }
}
