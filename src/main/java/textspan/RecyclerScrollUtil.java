/*
 * Two smooth-scroll helpers for a RecyclerView, and both do nothing when there is no layout
 * manager. scrollToCenter always starts a CenterSmoothScroller on the index and logs any exception
 * thrown while starting. scrollIntoView scrolls with an EdgeSmoothScroller only when the position
 * lies outside the visible range of a LinearLayoutManager, and it throws for any other layout
 * manager.
 */
package textspan;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollUtil {


    public static void scrollToCenter(RecyclerView rv, int itemIndex) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        Context context = rv.getContext();
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(context);

        // Exceptions from setTargetPosition or startSmoothScroll are logged, not rethrown.
        try {
            smoothScroller.setTargetPosition(itemIndex);

            layoutManager.startSmoothScroll(smoothScroller);
        } catch (Exception e) {
            Log.e("ViewUtil", "scrollRvToItemCenter: ", e);
        }
    }


    public static void scrollIntoView(RecyclerView rv, int position) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        Context context = rv.getContext();
        RecyclerView.SmoothScroller smoothScroller;
        if (layoutManager instanceof LinearLayoutManager || layoutManager instanceof GridLayoutManager) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            // With nothing shown, both calls return -1, so any non-negative position counts as
            // outside the range. For example, with items 3..8 visible, position 10 scrolls and 5
            // does not.
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();

            // Scroll only when the item is outside the visible range.
            if (position < firstItem || position > lastItem) {
                smoothScroller = new EdgeSmoothScroller(context);
                smoothScroller.setTargetPosition(position);

                layoutManager.startSmoothScroll(smoothScroller);
            }
        } else {
            // Any layout manager that does not extend LinearLayoutManager ends here with a
            // RuntimeException naming it.
            throw new RuntimeException("???" + layoutManager);
        }
    }

}
