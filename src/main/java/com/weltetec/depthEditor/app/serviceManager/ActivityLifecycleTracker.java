/*
 * Application-wide lifecycle callbacks that keep ActivityRegistry.activities as soft references to
 * created activities, adding on create and removing on destroy under a lock on
 * ActivityRegistry.class. Creation also sends any activity other than SplashActivity to
 * SplashActivity while no splash has been shown yet. Each resume is passed to every listener in
 * ActivityRegistry.resumeListeners. Pause, stop, start and state saving do nothing.
 */
package com.weltetec.depthEditor.app.serviceManager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.splash.SplashActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import registry.ActivityRegistry;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Every entry whose referent is this exact activity is removed through the iterator, which
        // avoids a ConcurrentModificationException; null entries are skipped.
        synchronized (ActivityRegistry.class) {
            List activities = ActivityRegistry.activities;
            if (activities != null && activity != null) {
                Iterator iterator = activities.iterator();
                while (iterator.hasNext()) {
                    SoftReference reference = (SoftReference) iterator.next();
                    if (reference != null && reference.get() == activity) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        String string = activity.getClass().getSimpleName();
        // Before the first splash has shown, any other activity launches SplashActivity with no
        // transition animation; if that launch throws, the process is killed.
        if (!(activity instanceof SplashActivity) && !SplashActivity.firstSplashShown) {
            Log.e("ActivityManagerTest", "restart app +actName " + string);
            try {
                Intent intent = new Intent(activity, SplashActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
               App.killSelf();
            }
        }
        synchronized (ActivityRegistry.class) {
            if (ActivityRegistry.activities == null) {
                ActivityRegistry.activities = new LinkedList<>();
            }
            ActivityRegistry.activities.add(new SoftReference(activity));
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // This list is read without the registry lock, and a null list means there are no
        // listeners, so nothing is called.
        ArrayList listeners = ActivityRegistry.resumeListeners;
        if (listeners != null) {
            Iterator iterator = listeners.iterator();

            while (iterator.hasNext()) {
                ActivityRegistry.ActivityResumeListener listener =
                        (ActivityRegistry.ActivityResumeListener) iterator.next();
                listener.onResumed(activity);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }
}
