/*
 * Ties category tracking in the filter list to user scrolling of a RecyclerView.
 * onScrollStateChanged latches the first state of each scroll sequence and sets the owner's
 * hasPendingScroll only when that sequence began with a drag (state 1). It clears both when the
 * list goes idle (0). onScrolled uses that flag to move the owner's category to the item in the
 * middle of the view.
 */
package app.ixvatec;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LutScrollListener extends RecyclerView.OnScrollListener {
    /**
     * -1 means no sequence has been latched yet, so the next state change becomes the first state.
     */
    public int scrollState = -1;
    public final TuneFilterPage2 owner;

    public LutScrollListener(TuneFilterPage2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if(this.scrollState < 0) {
            this.scrollState = newState;
        }

        boolean canHandle = this.scrollState == 1;
        this.owner.hasPendingScroll = canHandle;
        if(newState == 0) {
            this.owner.hasPendingScroll = false;
            this.scrollState = -1;
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        if(this.owner.filterAdapter == null) {
            return;
        }

        if(this.owner.filterAdapter.getItemCount() <= 0) {
            return;
        }

        int firstPos = this.owner.filterLayoutManager.findFirstCompletelyVisibleItemPosition();
        // The mask shows once the first fully visible item is past index 0.
        this.owner.binding.vStoreMask.setVisibility((firstPos > 0 ? View.VISIBLE : View.GONE));
        int sel = ((TuneFilterPage) this.owner.page).selectedPosition;
        if(sel == 0) {
            return;
        }

        if(!this.owner.hasPendingScroll) {
            return;
        }

        firstPos = this.owner.filterLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Midpoint of the fully visible range. For example, items 3 to 8 give (3 + 8) / 2 = 5,
        // whose categoryId is passed on.
        int position = (firstPos + this.owner.filterLayoutManager.findLastCompletelyVisibleItemPosition()) / 2;
        this.owner.scrollToCategory(this.owner.filterAdapter.items.get(position).categoryId);
    }
}
