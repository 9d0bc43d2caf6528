package app.crash.browse;

import android.widget.TextView;

import com.prilaren.crash.acitivity.CrashBrowseActivity;

import java.util.List;

import app.crash.ui.CrashLogAdapter;
import crash.Callback2;
import crash.CrashRecorder;

/**
 * The crash browser's tabs: each shows the records of one query (resolved or not, crash or ANR).
 * Latest loads through the activity's loadCrashLogs; the others through the second adapter.
 */
final class CrashTabs {
    private CrashTabs() {
    }

    static void select(CrashBrowseActivity activity, TextView tab) {
        CrashBrowseActivity.deselectAllTabs(activity);
        tab.setSelected(true);
        activity.updateTabColors();
    }

    /** Fills the second adapter with the query's records and shows it while the tab stays selected. */
    static void show(final CrashBrowseActivity activity, final TextView tab, boolean resolved, boolean isCrash) {
        select(activity, tab);
        CrashRecorder.getInstance().queryLogs(new Callback2() {
            @Override
            public void onResult(final Object list) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!tab.isSelected() || list == null) {
                            return;
                        }
                        CrashLogAdapter adapter = activity.secondAdapter;
                        adapter.crashLogs = (List) list;
                        adapter.notifyDataSetChanged();
                        activity.listView.setAdapter(adapter);
                    }
                });
            }
        }, resolved, isCrash);
    }

    /** Shows the selected tab's records again, after a record moved between tabs. */
    static void reload(CrashBrowseActivity activity) {
        if (activity.tabLatest.isSelected()) {
            activity.loadCrashLogs();
        } else if (activity.tabCrashes.isSelected()) {
            show(activity, activity.tabCrashes, true, true);
        } else if (activity.tabOther.isSelected()) {
            show(activity, activity.tabOther, true, false);
        } else if (activity.tabSlow.isSelected()) {
            show(activity, activity.tabSlow, false, false);
        }
    }

    /** Saves the records on the recorder's thread, then shows the selected tab again. */
    static void saveAndReload(final CrashBrowseActivity activity) {
        final CrashRecorder recorder = CrashRecorder.getInstance();
        recorder.executor.execute(new Runnable() {
            @Override
            public void run() {
                CrashRecorder.save(recorder);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reload(activity);
                    }
                });
            }
        });
    }
}
