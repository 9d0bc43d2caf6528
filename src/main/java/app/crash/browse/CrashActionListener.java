package app.crash.browse;

import com.prilaren.crash.acitivity.CrashBrowseActivity;
import com.prilaren.crash.bean.CrashLog;

import app.crash.ui.CrashLogAdapter;

/**
 * A click on a record of the Latest tab (and, through SecondCrashActionListener, of the other
 * tabs) shows it in full; a resolved mark is saved and the tab shown again.
 */
public class CrashActionListener implements CrashLogAdapter.Listener {
    public final CrashBrowseActivity activity;

    public CrashActionListener(CrashBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(CrashLog item) {
        CrashLogDialog.show(activity, item);
    }

    @Override
    public void onResolvedChanged() {
        CrashTabs.saveAndReload(activity);
    }
}
