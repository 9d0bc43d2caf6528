package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of the event screens: one two-line row an item (the platform's simple_list_item_2), its
 * text set by bind. A null list shows no rows.
 */
public abstract class TwoLineListAdapter<T> extends RecyclerView.Adapter<TwoLineListAdapter.Row> {

    public List<T> items;

    /** Sets the row's two lines from the item. */
    protected abstract void bind(T item, TextView first, TextView second);

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        bind(items.get(position), holder.first, holder.second);
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final TextView first;
        final TextView second;

        Row(View view) {
            super(view);
            first = view.findViewById(android.R.id.text1);
            second = view.findViewById(android.R.id.text2);
        }
    }
}
