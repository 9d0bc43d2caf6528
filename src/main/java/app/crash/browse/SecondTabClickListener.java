/*
 * Opens the Crashes tab: CrashTabs.show selects it, queries resolved crash records, and fills the
 * second adapter only if the tab is still selected.
 */
package app.crash.browse;

import android.view.View;

import com.prilaren.crash.acitivity.CrashBrowseActivity;

/** Crashes: the crashes marked resolved. */
public final class SecondTabClickListener implements View.OnClickListener {
    public final CrashBrowseActivity activity;

    public SecondTabClickListener(CrashBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrashTabs.show(activity, activity.tabCrashes, true, true);
    }
}
