/*
 * Renders DialogData into a container the same way as the confirm dialog: it inflates once while
 * visible, then removes the view and drops the binding once hidden, so a later show re-reads the
 * data.
 */
package dialog2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCommonDialogViewBinding;

public final class DialogView {
    public DialogData data;
    public PageCommonDialogViewBinding binding;

    public void updateView(ViewGroup container) {
        if (data == null) return;

        if (data.visible) {
            if (binding == null) {
                // Texts are read only here, at inflation.
                binding = PageCommonDialogViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
                binding.tvTitle.setText(data.titleRes);
                binding.tvContent.setText(data.contentRes);
                binding.tvCancel.setText(data.cancelTextRes);
                binding.tvConfirm.setText(data.confirmTextRes);

                // Cancel only hides the dialog and dispatches the page event; no callback runs.
                binding.tvCancel.setOnClickListener((v) -> {
                    data.visible = false;
                    data.context.dispatchEvent(Event.EventPresets.SCALE);
                });

                binding.tvConfirm.setOnClickListener((v) -> {
                    // The hidden state is set before onConfirm runs, so the callback sees the
                    // dialog already closed.
                    data.visible = false;
                    data.context.dispatchEvent(Event.EventPresets.SCALE);
                    if (data.onConfirm != null) {
                        data.onConfirm.run();
                    }
                });
            }
        } else {
            if (binding != null) {
                container.removeView(binding.getRoot());
                binding = null;
            }
        }
    }
}
