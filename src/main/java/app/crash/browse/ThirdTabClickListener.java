/*
 * Opens the Other tab by querying resolved, non-crash records through CrashTabs.show; the results
 * are dropped when another tab was selected meanwhile.
 */
package app.crash.browse;

import android.view.View;

import com.prilaren.crash.acitivity.CrashBrowseActivity;

/** Other: the ANRs marked resolved. */
public final class ThirdTabClickListener implements View.OnClickListener {
    public final CrashBrowseActivity activity;

    public ThirdTabClickListener(CrashBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrashTabs.show(activity, activity.tabOther, true, false);
    }
}
