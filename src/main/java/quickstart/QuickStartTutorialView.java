/*
 * Holds a tutorial view binding and its state, and can detach that view from a root layout.
 */
package quickstart;

import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.ActivityEditQuickStartBtnTutorialViewBinding;

public final class QuickStartTutorialView {

    public ActivityEditQuickStartBtnTutorialViewBinding binding;
    public QuickStartTutorialState state;

    /**
     * Does nothing without a state; clearing binding makes a second call a no-op.
     */
    public final void removeTutorialView(ViewGroup root) {
        if (this.state == null) {
            return;
        }
        if (this.binding != null) {
            root.removeView(this.binding.getRoot());
            this.binding = null;
        }
    }
}
