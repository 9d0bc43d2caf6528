/*
 * Click handler that finishes the crash browser activity it was built with; the activity is its
 * only state.
 */
package app.crash.browse;

import android.view.View;

import com.prilaren.crash.acitivity.CrashBrowseActivity;

/** Closes the crash browser. */
public final class BackClickListener implements View.OnClickListener {
    public final CrashBrowseActivity activity;

    public BackClickListener(CrashBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
