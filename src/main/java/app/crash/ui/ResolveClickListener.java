/*
 * Toggles a crash record's resolved flag when its checkbox is tapped, then notifies the adapter's
 * Listener.
 */
package app.crash.ui;

import android.view.View;

import com.prilaren.crash.bean.CrashLog;

public final class ResolveClickListener implements View.OnClickListener {

    public final CrashLogAdapter.ViewHolder holder;
    public final CrashLog log;

    public ResolveClickListener(int i, CrashLogAdapter.ViewHolder vh, CrashLog crashLog) {
        holder = vh;
        log = crashLog;
    }

    @Override
    public void onClick(View v) {
        // The model is changed in place and nothing is redrawn here, so the strike-through only
        // updates when the Listener reacts to onResolvedChanged.
        log.resolved = !log.resolved;
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onResolvedChanged();
        }
    }

}
