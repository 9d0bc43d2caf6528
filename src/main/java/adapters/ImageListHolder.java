package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.model2.VersionStamp;

/**
 * Lists the recorded events of the event browser, one row an event: its name and its time. A null
 * list shows no rows.
 */
public final class ImageListHolder extends RecyclerView.Adapter<ImageListHolder.Row> {

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);
    public List<VersionStamp> items;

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
        VersionStamp event = items.get(position);
        holder.name.setText(event.name);
        holder.time.setText(dateFormat.format(new Date(event.timestamp)));
    }

    public static final class Row extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        Row(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            time = view.findViewById(android.R.id.text2);
        }
    }
}
