/*
 * Adds the lens tap intro tip to a panel or removes it to match state.enabled, like the lens
 * adjust tip but with no text to build. While state is null nothing happens. The tip is inflated
 * once per binding, and removal drops the binding so a later enable inflates a fresh one.
 */
package app.edit.tutorial;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding;

import app.ixvatec.ClickDispatcher;

public final class LensTapIntroView {

    public PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding binding;

    public LensTapIntroState state;


    public void updateView(ViewGroup panelContainer) {
        final LensTapIntroState state = this.state;
        if (state == null) {
            return;
        }
        if (!state.enabled) {
            if (binding != null) {
                panelContainer.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        if (binding == null) {
            binding = PageEditFirstLevelMenuLensTapToShowIntroTutorialViewBinding.inflate(LayoutInflater.from(panelContainer.getContext()), panelContainer, true);
            binding.getRoot().setOnClickListener(new ClickDispatcher(this, 8));
        }
    }

}
