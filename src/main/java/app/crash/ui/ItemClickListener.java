/*
 * Forwards a tap on a crash row to the adapter's Listener as onItemClick, passing the bound
 * record.
 */
package app.crash.ui;

import android.view.View;

import com.prilaren.crash.bean.CrashLog;

public final class ItemClickListener implements View.OnClickListener {

    public final CrashLogAdapter.ViewHolder holder;
    public final CrashLog log;

    public ItemClickListener(int i, CrashLogAdapter.ViewHolder vh, CrashLog crashLog) {
        holder = vh;
        log = crashLog;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, and a null listener makes the tap do nothing.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(log);
        }
    }

}
