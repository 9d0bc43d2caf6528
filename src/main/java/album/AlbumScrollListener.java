/*
 * Keeps the album page's remind view in step with the list: every scroll callback, whatever dx and
 * dy are, calls updateRemindPosition(false) on the page.
 */
package album;

import androidx.recyclerview.widget.RecyclerView;

public final class AlbumScrollListener extends RecyclerView.OnScrollListener {
    public final AlbumActivity2 context;

    public AlbumScrollListener(AlbumActivity2 context) {
        this.context = context;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        context.updateRemindPosition(false);
    }
}
