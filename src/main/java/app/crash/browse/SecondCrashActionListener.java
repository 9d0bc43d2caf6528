package app.crash.browse;

import com.prilaren.crash.acitivity.CrashBrowseActivity;

/** The other tabs' records answer clicks and resolved marks as the Latest tab's do. */
public final class SecondCrashActionListener extends CrashActionListener {

    public SecondCrashActionListener(CrashBrowseActivity activity) {
        super(activity);
    }
}
