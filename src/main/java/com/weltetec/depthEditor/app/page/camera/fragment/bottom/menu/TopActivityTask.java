package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import lifecycle.ActivityCallback;
import lifecycle.ActivityHelper;
import registry.ActivityRegistry;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Actions 0 to 2 do nothing. Any other value works on the most recently registered activity.
 */
public final class TopActivityTask implements Runnable {
    public final int action;

    public TopActivityTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Activity act;
        switch(this.action) {
            case 0:
            case 1:
            case 2:
                return;
            default:
                // The registry list is read under the class lock shared with ActivityRegistry.
                synchronized(ActivityRegistry.class) {
                    List refs = ActivityRegistry.activities;
                    act = null;
                    if (refs != null && !refs.isEmpty()) {
                        LinkedList refList = ActivityRegistry.activities;
                        // The last entry counts as the top activity. Its soft reference may
                        // already be cleared, which leaves act null.
                        SoftReference topRef = (SoftReference) refList.get(refList.size() - 1);
                        if (topRef != null) {
                            act = (Activity) topRef.get();
                        }
                    }
                }

                if (act != null) {
                    if (!act.isDestroyed() && !act.isFinishing()) {
                        ActivityHelper.prepare(act);
                        ActivityCallback callback = new ActivityCallback();
                        // pendingCallbacks is only created and appended on the main thread, with
                        // room for two.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            if (ActivityRegistry.resumeListeners == null) {
                                ActivityRegistry.resumeListeners = new ArrayList<>(2);
                            }
                            ActivityRegistry.resumeListeners.add(callback);
                        }
                    } else {
                        // While the top activity is finishing or destroyed, retry with action 3
                        // after 50 ms on the main thread. This repeats until a live activity is on
                        // top or none remains.
                        if (ActivityHelper.mainHandler == null) {
                            ActivityHelper.mainHandler = new Handler(Looper.getMainLooper());
                        }

                        ActivityHelper.mainHandler.postDelayed(new TopActivityTask(3), 50L);
                    }
                }
                return;
        }
    }
}
