/*
 * Item decoration for a grid RecyclerView that splits the horizontal spacing across columns and
 * gives every row after the first a top gap. spanCount, spacing and topSpacing must be set before
 * layout, and spanCount must be above zero.
 */
package app.commonui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int topSpacing;
    public int spacing;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position;
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder != null) {
            position = viewHolder.getAbsoluteAdapterPosition();
        } else {
            position = -1;
        }
        // A missing holder is treated like NO_POSITION, and the rect is left as it came in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = this.spanCount;
        int column = position % spanCount;
        int spacing = this.spacing;
        // With spanCount 3 and spacing 30, columns get left/right offsets of 0/20, 10/10 and 20/0,
        // so every inner gap is 30 and both outer edges are 0.
        rect.left = (spacing * column) / spanCount;
        rect.right = spacing - (((column + 1) * spacing) / spanCount);
        // Positions 0 to spanCount-1 form the first row, which gets no top spacing.
        if (position >= spanCount) {
            rect.top = this.topSpacing;
        }
    }
}
