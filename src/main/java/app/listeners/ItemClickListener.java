package app.listeners;

import android.view.View;

import app.camera.filter.CategoryAdapter;

/**
 * A list row's tap; kind selects the row type. Kind 1 is the camera filter panel's category strip:
 * the adapter's itemClickCallback is told the position and the category bound with the row.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object holder;
    public final int position;
    public final Object data;
    public final int kind;

    public ItemClickListener(Object holder, int position, Object data, int kind) {
        this.holder = holder;
        this.position = position;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                CategoryAdapter.CategoryViewHolder categoryHolder = (CategoryAdapter.CategoryViewHolder) holder;
                CategoryAdapter adapter = (CategoryAdapter) categoryHolder.getBindingAdapter();
                // With no callback set the tap is ignored.
                if (adapter != null && adapter.itemClickCallback != null) {
                    adapter.itemClickCallback.onItemClick(position, data);
                }
                break;
            }
        }
    }
}
