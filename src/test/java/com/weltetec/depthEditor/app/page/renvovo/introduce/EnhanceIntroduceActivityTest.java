package com.weltetec.depthEditor.app.page.renvovo.introduce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.base.PageNavigator;
import app.dalnoza.DalnoZaUtils;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageActivity;
import com.weltetec.depthEditor.app.page.splash.SplashPageContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The enhance introduction, opened as the home page opens it: its recent-tasks button opens the task page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.weltetec.depthEditor.app.page.splash", "com.prilaren.utils"})
public class EnhanceIntroduceActivityTest {

    @Test
    public void recentTasksOpensTheTaskPage() {
        // the state the splash leaves before any page opens
        Application app = RuntimeEnvironment.getApplication();
        PageNavigator navigator = PageNavigator.Holder.instance;
        navigator.pageStack.clear();
        navigator.application = app;
        DalnoZaUtils.application = app;
        new SplashPageContext(navigator).initDependencies(app);
        // the opener's showThisPage: the page goes on the stack and its activity starts
        navigator.pageStack.add(new EnhanceIntroducePageContext(navigator, 1));
        EnhanceIntroduceActivity activity = Robolectric.buildActivity(EnhanceIntroduceActivity.class,
                new Intent(app, EnhanceIntroduceActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.rl_recent_task).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BelleDorPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
