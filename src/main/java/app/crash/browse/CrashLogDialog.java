package app.crash.browse;

import android.app.Dialog;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilaren.crash.acitivity.CrashBrowseActivity;
import com.prilaren.crash.bean.CrashLog;

/** One record in full: its title and stack trace, in a scrolling dialog. */
public final class CrashLogDialog extends Dialog {

    public CrashLogDialog(CrashBrowseActivity activity, CrashLog log) {
        super(activity);
        boolean crash = log.type == 0;
        setTitle(crash ? (log.exception != null ? log.exception.exceptionClass : "")
                : (log.anr != null ? log.anr.activity : ""));
        TextView text = new TextView(activity);
        text.setTextIsSelectable(true);
        text.setText(crash ? (log.exception != null ? log.exception.getStackTraceContent() : "")
                : (log.anr != null ? log.anr.getStackTraceContent() : ""));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(text);
        setContentView(scroll);
    }

    /** Replaces a dialog still showing; the activity dismisses the last one when it goes. */
    static void show(CrashBrowseActivity activity, CrashLog log) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.loadingDialog = new CrashLogDialog(activity, log);
        activity.loadingDialog.show();
    }
}
