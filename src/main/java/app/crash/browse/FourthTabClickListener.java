/*
 * Opens the Slow tab through CrashTabs.show with resolved and isCrash both false; show selects the
 * tab, then queries the recorder asynchronously.
 */
package app.crash.browse;

import android.view.View;

import com.prilaren.crash.acitivity.CrashBrowseActivity;

/** Slow: the unresolved ANRs. */
public final class FourthTabClickListener implements View.OnClickListener {
    public final CrashBrowseActivity activity;

    public FourthTabClickListener(CrashBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrashTabs.show(activity, activity.tabSlow, false, false);
    }
}
