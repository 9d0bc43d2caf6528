/*
 * Feeds a RecyclerView with crash records, one inflated row per CrashLog. onBindViewHolder fills
 * each row from its record and attaches new ItemClickListener and ResolveClickListener instances,
 * which reach back through ViewHolder.adapter to whatever Listener is set when the tap happens.
 * crashLogs and listener are public fields set by the caller, and the list is read again on every
 * count and bind.
 */
package app.crash.ui;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilaren.crash.bean.CrashLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import text.StringFormatter;

public final class CrashLogAdapter extends RecyclerView.Adapter {

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    public List<CrashLog> crashLogs;
    public Listener listener;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return crashLogs != null ? crashLogs.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(2131558603, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = ((ViewHolder) holder);
        CrashLog crashLog = crashLogs.get(position);

        // Each row shows only month, day, hour and minute of lastCrashTime, in the device's
        // default time zone.
        vh.timeView.setText(dateFormat.format(new Date(crashLog.lastCrashTime)));
        vh.countView.setText(StringFormatter.concat(new StringBuilder(), crashLog.crashCount, ""));
        // setChecked does not fire the OnClickListener attached below, so restoring the state on a
        // recycled row does not flip the flag again.
        vh.resolvedCheckBox.setChecked(crashLog.resolved);
        // Type 0 rows show the exception class and its stack trace, and every other type is read
        // as an ANR titled by its activity. A missing payload sets both texts to empty, so no
        // stale text from a recycled row stays visible.
        if (crashLog.type == 0) {
            vh.titleView.setText(crashLog.exception != null ? crashLog.exception.exceptionClass : "");
            vh.detailView.setText(crashLog.exception != null ? crashLog.exception.getStackTraceContent() : "");
        } else {
            vh.titleView.setText(crashLog.anr != null ? crashLog.anr.activity : "");
            vh.detailView.setText(crashLog.anr != null ? crashLog.anr.getStackTraceContent() : "");
        }
        // Flags are reset to 0 for unresolved rows because a recycled view may still carry the
        // strike-through from a resolved record.
        vh.titleView.setPaintFlags(crashLog.resolved ? Paint.STRIKE_THRU_TEXT_FLAG : 0);
        vh.detailView.setPaintFlags(crashLog.resolved ? Paint.STRIKE_THRU_TEXT_FLAG : 0);

        // New listeners are made on every bind, so a recycled holder always acts on the record it
        // now shows.
        ItemClickListener clickListener = new ItemClickListener(position, vh, crashLog);
        vh.timeView.setOnClickListener(clickListener);
        vh.titleView.setOnClickListener(clickListener);
        vh.container.setOnClickListener(clickListener);

        vh.resolvedCheckBox.setOnClickListener(new ResolveClickListener(position, vh, crashLog));
    }

    public interface Listener {

        void onItemClick(CrashLog item);

        void onResolvedChanged();

    }

    /**
     * Looks up the row's subviews once per inflated view, and adapter lets the click listeners
     * read the adapter's current Listener.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        final CrashLogAdapter adapter = CrashLogAdapter.this;
        public final TextView timeView;
        public final TextView countView;
        public final CheckBox resolvedCheckBox;
        public final TextView titleView;
        public final TextView detailView;
        public final LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(2131365498);
            countView = itemView.findViewById(2131364913);
            resolvedCheckBox = itemView.findViewById(2131362088);
            titleView = itemView.findViewById(2131365003);
            detailView = itemView.findViewById(2131365004);
            container = itemView.findViewById(2131363608);
        }

    }

}
