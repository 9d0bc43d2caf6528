package com.weltetec.depthEditor.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * The Application class that the manifest names. It keeps the one instance where the rest of
 * the app reaches it (the callers use several names for it).
 */
public class App extends Application {

    public static App instance;
    public static App INSTANCE;
    public static App app;
    public static Context context;
    public static Context appContext;

    /** The instance, for callers that reach it through a holder. */
    public static final class Holder {
        public static App instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = INSTANCE = app = Holder.instance = this;
        context = appContext = getApplicationContext();
    }

    public Context getContext() {
        return this;
    }

    /** Ends the process: used where the app can't go on, such as a splash that finds itself stacked. */
    public static void killSelf() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** A page got an event in a state it can't handle; it is logged and ignored. */
    public static void onUnexpectedState() {
        Log.e("App", "unexpected state", new IllegalStateException());
    }

    /** A page could not be opened; it is logged instead of crashing the caller. */
    public static void onUnexpectedException() {
        Log.e("App", "unexpected exception", new IllegalStateException());
    }

    /** A page context has no application to initialise the dependencies with. */
    public static void handleMissingApplication() {
        Log.e("App", "no application", new IllegalStateException());
    }
}
