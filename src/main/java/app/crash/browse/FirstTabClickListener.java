/*
 * Switches the crash browser to its Latest tab: the tab is selected first, then the records load
 * through the activity's own loadCrashLogs.
 */
package app.crash.browse;

import android.view.View;

import com.prilaren.crash.acitivity.CrashBrowseActivity;

/** Latest: the unresolved crashes. */
public final class FirstTabClickListener implements View.OnClickListener {
    public final CrashBrowseActivity activity;

    public FirstTabClickListener(CrashBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Selecting first lets CrashTabs.reload recognise Latest later.
        CrashTabs.select(activity, activity.tabLatest);
        activity.loadCrashLogs();
    }
}
