package com.weltetec.depthEditor.app;

import android.app.Activity;

import app.base.PageNavigator;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app started as a debug build. The program's debug flag, PageNavigator.isDebug, is the build's
 * constant: this checkout is the publish build, where it is false (written
 * {@code Integer.valueOf(0).equals(1)}), and nothing at run time sets it. A debug build has it true
 * before the app starts; the splash's start-up then reads it and opens the debug tools (the debug
 * menu's trigger, the event records, the crash monitor and the ANR watchdog).
 *
 * <p>A test class that starts a debug build carries
 * {@code @Config(instrumentedPackages = {"com.weltetec.depthEditor.app.page.splash",
 * "com.prilaren.utils", "app.base.PageNavigator"})}: Robolectric then loads PageNavigator with its
 * fields non-final, in a sandbox of those classes' own, so the debug build's state stays out of the
 * other tests.
 */
public final class DebugBuild {

    private DebugBuild() {
    }

    /** A first start of the debug build; answers the first-run guide, resumed. */
    public static Activity firstStart() throws Exception {
        ReflectionHelpers.setStaticField(PageNavigator.class, "isDebug", true);
        return AppStart.firstStart();
    }
}
