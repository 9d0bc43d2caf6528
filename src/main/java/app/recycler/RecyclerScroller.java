package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import textspan.RecyclerScrollUtil;

/**
 * Scroll helpers for the filter, category and LUT lists.
 */
public final class RecyclerScroller {
    private RecyclerScroller() {
    }

    /** Smoothly brings the selected item to the middle of the list. */
    public static void scrollTo(RecyclerView rv, int position) {
        RecyclerScrollUtil.scrollToCenter(rv, position);
    }

    public static void scrollToCenter(RecyclerView rv, int position) {
        RecyclerScrollUtil.scrollToCenter(rv, position);
    }

    public static void scrollToPosition(RecyclerView rv, int position) {
        recyclerutil.RecyclerScroller.scrollToPosition(rv, position);
    }

    /** Returns the list to its first item. */
    public static void bind(RecyclerView rv) {
        rv.scrollToPosition(0);
    }
}
