/*
 * Scrolls a RecyclerView to a position, ignoring any negative position so the list stays where it
 * is.
 */
package recyclerutil;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScroller {
    private RecyclerScroller() {
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }
}
