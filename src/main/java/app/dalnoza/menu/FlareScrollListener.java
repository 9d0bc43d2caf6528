/*
 * Shows the store mask over the flare list whenever the list is scrolled past its first item.
 */
package app.dalnoza.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FlareScrollListener extends RecyclerView.OnScrollListener {

    public final TuneFlareSubmenu owner;

    public FlareScrollListener(TuneFlareSubmenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        TuneFlareSubmenu outer = owner;
        // Index 0 hides the mask and 3 shows it; -1, returned when no item is fully visible, also
        // hides it.
        int firstVisibleItemPosition = outer.layoutManager.findFirstCompletelyVisibleItemPosition();
        outer.binding.vStoreMask.setVisibility(firstVisibleItemPosition > 0 ? View.VISIBLE : View.GONE);
    }
}
