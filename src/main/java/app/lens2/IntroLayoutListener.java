/*
 * Keeps the picture strip's progress bar current after each layout pass of the owner's view tree,
 * including relayouts with no scroll, such as when the list content changes.
 */
package app.lens2;

import android.view.ViewTreeObserver;

import com.weltetec.depthEditor.databinding.PageEditNewIntroduceContentViewBinding;

public final class IntroLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final IntroduceView owner;

    public IntroLayoutListener(IntroduceView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        PageEditNewIntroduceContentViewBinding binding = owner.binding;
        IntroduceView.updateProgressBar(binding.rvPictures, binding.progressBar);
    }
}
