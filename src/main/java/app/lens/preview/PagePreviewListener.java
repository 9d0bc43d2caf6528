/*
 * Keeps the lens preview's selected page in step with the ViewPager2. On each selection not caused
 * by fake dragging, it updates the preview index and refreshes the indicator.
 */
package app.lens.preview;

import androidx.viewpager2.widget.ViewPager2;

public final class PagePreviewListener extends ViewPager2.OnPageChangeCallback {

    public final LensPreviewController state;

    public PagePreviewListener(LensPreviewController state) {
        this.state = state;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {
        if (!state.binding.vp.isFakeDragging()) {
            PreviewState previewState = state.previewState;
            if (previewState.currentIndex != position) {
                previewState.currentIndex = position;
                // Nested in the check above, so the count state index changes only when
                // currentIndex did. Selecting page 3 from page 2 sets both to 3.
                if (previewState.countState.index != position) {
                    previewState.countState.index = position;
                }
            }
            state.indicatorState.update(state.binding.getRoot());
        }
    }

}
