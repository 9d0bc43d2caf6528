package registry;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;

/** The live activities, as soft references, and the listeners told of each resumed activity. */
public final class ActivityRegistry {

    public static LinkedList<SoftReference<Activity>> activities;

    public static ArrayList<ActivityResumeListener> resumeListeners;

    private ActivityRegistry() {
    }

    public interface ActivityResumeListener {
        void onResumed(Activity activity);
    }
}
