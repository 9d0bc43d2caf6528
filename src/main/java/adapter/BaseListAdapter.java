package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, whose rows are BaseViewHolders that bind one item.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items;

    public BaseListAdapter() {
        this(new ArrayList<>());
    }

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    /** Replaces the items and rebinds every row. */
    public void setData(List<T> data) {
        items = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(viewType, (RecyclerView) parent);
    }

    /** The row for viewType, created for the RecyclerView that shows it. */
    public RecyclerView.ViewHolder onCreateViewHolder(int viewType, RecyclerView parent) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no rows");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** A row that shows one item; bind gets the item at position. */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(int position, Object data);
    }

    /** Hears a click on the row at position, which shows item. */
    public interface FilterViewListener<T> {
        void onItemClick(int position, T item);
    }
}
