/*
 * Keeps an export progress overlay in a RelativeLayout in step with an ExportState. The overlay is
 * added while exporting, its text and bar are refreshed on each call, and it is removed once
 * exporting stops.
 */
package app.export2;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.clicklistener.ClickDispatcher;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.databinding.PageCameraAlbumMultipleExportViewBinding;

import java.util.Locale;

public final class ExportProgressView {

    public PageCameraAlbumMultipleExportViewBinding binding;
    public ExportState state;

    public final void updateView(RelativeLayout layout) {
        ExportState state = this.state;
        if (state == null) {
            return;
        }
        // Dropping the binding lets the next exporting update inflate a fresh overlay.
        if (!state.exporting) {
            if (binding != null) {
                layout.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        if (binding == null) {
            // Inflated once and attached to layout; cancel clicks go to a ClickDispatcher holding
            // this view.
            binding = PageCameraAlbumMultipleExportViewBinding.inflate(LayoutInflater.from(layout.getContext()), layout, true);
            binding.tvCancel.setOnClickListener(new ClickDispatcher(this, 3));
        }
        binding.tvSaveProgress.setText(
                String.format(Locale.US, App.instance.getString(R.string.export_progress), state.progress + "/" + state.total));
        // The 1f forces float division, so 3 of 10 gives 0.3 rather than integer 0.
        binding.vExportVideo.setProgress(1f * state.progress / state.total);
    }
}
