/*
 * Updates the owner's progress bar on every scroll of the picture strip, passing the scrolled
 * RecyclerView so the bar follows how far the strip has moved.
 */
package app.lens2;

import androidx.recyclerview.widget.RecyclerView;

public final class IntroScrollListener extends RecyclerView.OnScrollListener {
    public final IntroduceView introduceView;

    public IntroScrollListener(IntroduceView introduceView) {
        this.introduceView = introduceView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        IntroduceView.updateProgressBar(recyclerView, this.introduceView.binding.progressBar);
    }
}
