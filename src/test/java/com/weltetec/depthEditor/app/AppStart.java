package com.weltetec.depthEditor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.base.PageNavigator;
import app.media2.PreferencesHolder;
import app.page.touch.FirstSplashPageManager;
import app.renvovo.EnhanceNoticeManager;
import app.util3.CommonUtils;
import app.viewclick.ViewClickFilter;
import com.weltetec.depthEditor.app.page.firstTimeSplash.bean.FirstSplashPageInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app started as a phone starts it, for the launcher and the screen tests: Robolectric has
 * created App from the manifest; the host gives the device a phone's memory, the launcher intent
 * starts the splash, the user agrees to its protection guide, and the splash sets the app up and
 * hands on. A screen test then opens its screen the way the program reaches it.
 */
public final class AppStart {

    /** Clock step while the app works in the background. */
    public static final Duration STEP = Duration.ofMillis(100);

    /** The screens that open() built in this test, oldest first. */
    private static final ArrayList<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private AppStart() {
    }

    /**
     * What the host gives the device before the app starts: a phone's memory (8 GB, 4 GB free;
     * Robolectric's device otherwise reports none, a low-end device to the splash), its storage
     * (64 GB, 32 GB free; otherwise none, which the cameras report as no room for a shot), and the
     * first-run guide's pages, which come from a hidden config asset that the checkout lacks
     * (five empty pages, the loaded list that the guide's page context takes). A phone starts
     * the app in a new process; the tests share one JVM, so a cache that the last test's app
     * filled with its own objects starts empty again (the guide's preferences; the taps that the
     * one-second click throttle remembers, which a tap of the last test less than a second ago
     * would still block; the app's tap throttle and the enhance notice's one-second request
     * throttle, which the last test's tap or request at a later clock time would still hold).
     */
    public static App phone() {
        App app = (App) RuntimeEnvironment.getApplication();
        OPENED.clear();
        PreferencesHolder.SingletonHolder.INSTANCE.preferences = null;
        ViewClickFilter.clickHistory.items.clear();
        EnhanceNoticeManager.EnhanceNoticeManagerHolder.INSTANCE.lastRequestTime = 0;
        CommonUtils.INSTANCE.setLastThrottleTime(0);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        memory.availMem = 4L << 30;
        memory.threshold = 256L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16 << 20, 8 << 20, 8 << 20);
        ArrayList<FirstSplashPageInfo> pages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            pages.add(new FirstSplashPageInfo(String.valueOf(i), Map.of(), i, Map.of(), Map.of()));
        }
        FirstSplashPageManager.INSTANCE.setDataList(pages);
        return app;
    }

    /** The intent that the launcher sends: the manifest's MAIN/LAUNCHER activity. */
    public static Intent launcherIntent(App app) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        return intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }

    /**
     * A first start: the splash shows, the user agrees to the protection guide and the splash sets
     * the app up; answers the screen that it opens then (the first-run guide), resumed.
     */
    public static Activity firstStart() throws Exception {
        App app = phone();
        Activity splash = open(launcherIntent(app));
        for (int step = 0; step < 100 && !agree(splash); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
        }
        return open(next(app));
    }

    /**
     * A returning start: after a first start that showed the first-run guide, the user starts the
     * app again; answers the start page that the splash opens (home, or the camera if the user
     * chose it), resumed.
     */
    public static Activity returningStart() throws Exception {
        firstStart();
        App app = App.instance;
        open(launcherIntent(app));
        return open(next(app));
    }

    /**
     * The user leaves the app (a screen test's @After): the answers that its pages still wait for
     * arrive and are handled (a second of the app's time), and its pages close. Robolectric drops
     * what is left on the main thread when a test ends; an event bus whose delivery was among it
     * would deliver nothing to the next test.
     */
    public static void stop() throws InterruptedException {
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            Thread.sleep(20);
        }
        PageNavigator.Holder.instance.pageStack.clear();
    }

    /**
     * The user leaves the app and Android takes its screens down: stop(), then each screen that
     * open() built is paused, stopped and destroyed, newest first, which detaches its window. A
     * window left attached still gets a layout pass from work that lands after the test, and the
     * camera's keyboard watcher, which listens to its window's layouts until the camera's
     * onDestroy, then reads the display while the next test's set-up has no application yet.
     */
    public static void close() throws InterruptedException {
        stop();
        for (int i = OPENED.size() - 1; i >= 0; i--) OPENED.get(i).pause().stop().destroy();
        OPENED.clear();
    }

    /** Checks after the app's ten seconds on a busy host: 20 s of real time, the clock held. */
    private static final int SLOW_HOST = 200;

    /** Lets background threads that a loaded host slowed finish and runs what they post, with the clock held. */
    private static void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on while background work answers (ten seconds at most), until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            Thread.sleep(20);
        }
        for (int wait = 0; wait < SLOW_HOST && !done.getAsBoolean(); wait++) settle();
        if (!done.getAsBoolean()) throw new AssertionError("the app did not get there in ten seconds");
    }

    /** Moves the clock on until the app starts an activity (ten seconds at most), and answers its intent. */
    public static Intent next(App app) throws Exception {
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            // background tasks run on real threads and post to the main looper when done
            Thread.sleep(20);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        for (int wait = 0; wait < SLOW_HOST; wait++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("the app started no screen");
    }

    /** Builds the activity that the intent names and brings it to resumed, as Android does. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The protection guide, when it shows: the user ticks its box and agrees. */
    public static boolean agree(Activity activity) {
        View container = find(activity, "agree_btn_container");
        if (container == null) return false;
        View box = find(activity, "checkbox_agree");
        if (box != null && !box.isSelected()) container.performClick();
        ViewGroup guide = (ViewGroup) container.getParent();
        int agreeId = activity.getResources().getIdentifier("btn_agree", "id", activity.getPackageName());
        while (guide.findViewById(agreeId) == null) guide = (ViewGroup) guide.getParent();
        guide.findViewById(agreeId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The view of that id name that shows on the activity's screen, or null. */
    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) return null;
        View view = activity.getWindow().getDecorView().findViewById(id);
        return view != null && view.isShown() ? view : null;
    }
}
