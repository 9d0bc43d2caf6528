/*
 * Click handler that reports a fixed adapter position to the adapter's PhotoItemListener through
 * the holder's adapter reference. The position is captured at bind time, so it reflects where the
 * item was when the row was last bound. A null listener makes the tap do nothing.
 */
package app.listeners;

import android.view.View;

public final class PositionClickListener
        implements View.OnClickListener {
    public final PhotoListAdapter.PhotoViewHolder holder;
    public final int position;

    public PositionClickListener(PhotoListAdapter.PhotoViewHolder photoViewHolder, int i) {
        this.holder = photoViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PhotoListAdapter.PhotoViewHolder photoViewHolder = this.holder;
        PhotoListAdapter adapter = photoViewHolder.adapter;
        PhotoListAdapter.PhotoItemListener listener = adapter.listener;
        if (listener != null) {
            int i = this.position;
            listener.onPhotoClick(i);
        }
    }
}
