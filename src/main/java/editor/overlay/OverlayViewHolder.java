/*
 * Keeps an overlay's context and its share-lens image binding, and removes that binding's root
 * view from a given container.
 */
package editor.overlay;

import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageEditOverlayShareLensImageViewBinding;

public final class OverlayViewHolder {
    public OverlayContext context;
    public PageEditOverlayShareLensImageViewBinding binding;

    public final void detachOverlay(ViewGroup overlayContainer) {
        // Nothing is removed while context is null, even if a binding is still set.
        if (this.context == null) {
            return;
        }
        PageEditOverlayShareLensImageViewBinding binding = this.binding;
        if (binding != null) {
            overlayContainer.removeView(binding.getRoot());
            // Clearing the binding makes a repeated call do nothing.
            this.binding = null;
        }
    }
}
