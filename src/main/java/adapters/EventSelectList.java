package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model2.FileGroup;

/**
 * Lists the event groups of the event selector, one row a group: its name and how many events it
 * holds. A null list shows no rows; callback is the selector's hook on the list.
 */
public final class EventSelectList extends RecyclerView.Adapter<EventSelectList.Row> {

    public List<FileGroup> items;
    public Callback callback;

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
        FileGroup group = items.get(position);
        holder.name.setText(group.name);
        holder.count.setText(String.valueOf(group.items != null ? group.items.size() : 0));
    }

    public interface Callback {
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;

        Row(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            count = view.findViewById(android.R.id.text2);
        }
    }
}
