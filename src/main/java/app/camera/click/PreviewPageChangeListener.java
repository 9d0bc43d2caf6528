/*
 * Keeps the preview page in sync with swipes. On each selected page it stores the new index in the
 * shared state, rewrites the "n/total" counter using the list given at construction, and
 * recomputes the watermark.
 */
package app.camera.click;

import androidx.viewpager2.widget.ViewPager2;

import java.util.LinkedList;
import java.util.List;

public final class PreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final AlbumPreviewController controller;
    public final List items;

    public PreviewPageChangeListener(AlbumPreviewController controller, LinkedList items) {
        this.controller = controller;
        this.items = items;
    }

    @Override
    public void onPageSelected(int position) {
        AlbumPreviewController controller = this.controller;
        controller.state.currentIndex = position;
        controller.binding.tvTopIndex.setText((position + 1) + "/" + items.size());
        controller.updateWatermark();
    }
}
