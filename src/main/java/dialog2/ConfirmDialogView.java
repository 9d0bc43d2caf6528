/*
 * Renders ConfirmDialogData into a container. While the data is visible the layout is inflated
 * once and attached; once it is hidden the layout is removed and the binding dropped, so the next
 * show inflates again.
 */
package dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding;

public final class ConfirmDialogView {
    public PageCommonConfirmDialogViewBinding binding;
    public ConfirmDialogData data;

    public void updateView(ViewGroup container) {
        if (data == null) return;

        if (data.visible) {
            if (binding == null) {
                // Texts, gravity and listeners are set only on inflation, so data changed while
                // the dialog stays shown is not picked up until it is hidden and shown again.
                binding = PageCommonConfirmDialogViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
                binding.tvTitle.setText(data.titleRes);
                binding.tvContent.setText(data.contentRes);
                binding.tvContent.setGravity(data.gravity);
                binding.tvConfirm.setText(data.confirmTextRes);
                binding.ivCancel.setVisibility(View.VISIBLE);

                binding.tvConfirm.setOnClickListener((v) -> {
                    // Hides the dialog and dispatches the page event before running the callback,
                    // so the callback sees the dialog already marked hidden.
                    data.visible = false;
                    data.context.dispatchEvent(Event.EventPresets.SCALE);
                    if (data.onConfirm != null) {
                        data.onConfirm.run();
                    }
                });

                binding.ivCancel.setOnClickListener((v) -> {
                    data.visible = false;
                    data.context.dispatchEvent(Event.EventPresets.SCALE);
                    if (data.onCancel != null) {
                        data.onCancel.run();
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
