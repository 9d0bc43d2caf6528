/*
 * Shows the store mask while the list is scrolled past its first position and hides it otherwise,
 * on every scroll callback.
 */
package app.lens4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LensScrollListener extends RecyclerView.OnScrollListener {
    public final LensMenuPanel owner;

    public LensScrollListener(LensMenuPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = owner.layoutManager.findFirstCompletelyVisibleItemPosition();
        // Relies on owner.binding being set, as it is from createView until attachTo clears it.
        owner.binding.vStoreMask.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
    }
}
