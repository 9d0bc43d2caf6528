package com.weltetec.depthEditor.app.page.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A first start: the splash resumes, the user agrees to the protection guide, the first-run guide opens. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.weltetec.depthEditor.app.page.splash", "com.prilaren.utils"})
public class SplashActivityTest {

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void agreeingOnAFirstStartOpensTheFirstRunGuide() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.RESUMED, splash.getLifecycle().getCurrentState());

        // The protection guide shows; the user ticks its box and agrees.
        View box = find(splash, "checkbox_agree");
        for (int step = 0; step < 100 && (box == null || !box.isShown()); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            box = find(splash, "checkbox_agree");
        }
        assertNotNull("the protection guide shows", box);
        View container = find(splash, "agree_btn_container");
        if (!box.isSelected()) container.performClick();
        int agreeId = splash.getResources().getIdentifier("btn_agree", "id", splash.getPackageName());
        ViewGroup guide = (ViewGroup) container.getParent();
        while (guide.findViewById(agreeId) == null) guide = (ViewGroup) guide.getParent();
        guide.findViewById(agreeId).performClick();

        // The start goes on in the background; within ten seconds the splash hands on.
        Intent next = null;
        for (int step = 0; step < 100 && next == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the splash opens the next screen", next);
        assertEquals(FirstSplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
