package com.weltetec.depthEditor.app.page.tutorialQuickStart;

import com.weltetec.depthEditor.app.AppStart;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.base.PageNavigator;
import com.weltetec.depthEditor.app.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick-start guide, opened as the edit page's top menu opens it: its page context on the navigator's stack, then its activity. */
@RunWith(RobolectricTestRunner.class)
public class EditTutorialQuickStartActivityTest {

    /** The app has started: the splash has set it up before any page opens. */
    @Before
    public void passedTheSplash() throws Exception {
        AppStart.firstStart();
    }

    @After
    public void leave() throws InterruptedException {
        AppStart.stop();
    }

    @Test
    public void theCoversCloseButtonLeavesTheGuide() {
        PageNavigator navigator = PageNavigator.Holder.instance;
        EditTutorialQuickStartPageContext page = new EditTutorialQuickStartPageContext(navigator);
        navigator.pageStack.add(page);
        EditTutorialQuickStartActivity activity = Robolectric.buildActivity(EditTutorialQuickStartActivity.class,
                new Intent(App.context, EditTutorialQuickStartActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.guideController.coverView.binding.ivBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(navigator.pageStack.contains(page));
    }
}
