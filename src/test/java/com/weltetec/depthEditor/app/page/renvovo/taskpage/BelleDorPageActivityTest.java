/*
 * Robolectric tests of the enhance task page. Each test resets the app through AppStart, puts a
 * BelleDorPageContext built with 0 on the shared navigator's page stack itself, as the opener's
 * showThisPage would, and then builds and sets up BelleDorPageActivity. The first test checks that
 * the category tabs move the selection. The second fills the shared task store for the duration of
 * a layout at phone size and checks that a card's controls can be tapped. AppStart.stop closes
 * every test.
 */
package com.weltetec.depthEditor.app.page.renvovo.taskpage;

import com.weltetec.depthEditor.app.AppStart;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.base.PageNavigator;
import app.enhance.remote.BelleDorManager;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The enhance task page, opened as the result page opens it: its category tabs switch the list. */
@RunWith(RobolectricTestRunner.class)
public class BelleDorPageActivityTest {

    /**
     * JUnit runs this after each test, including one that fails.
     */
    @After
    public void leave() throws Exception {
        AppStart.stop();
    }

    @Test
    public void magicTabSwitchesTheCategory() throws Exception {
        AppStart.firstStart();
        Application app = RuntimeEnvironment.getApplication();
        PageNavigator navigator = PageNavigator.Holder.instance;
        // Clearing the stack first leaves the page added below as its only entry.
        navigator.pageStack.clear();
        // the opener's showThisPage: the page goes on the stack and its activity starts
        BelleDorPageContext page = new BelleDorPageContext(navigator, 0);
        navigator.pageStack.add(page);
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // the main looper's posted work before any selection is read.
        BelleDorPageActivity activity = Robolectric.buildActivity(BelleDorPageActivity.class,
                new Intent(app, BelleDorPageActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View hd = activity.findViewById(R.id.tv_enhance_category_hd);
        View magic = activity.findViewById(R.id.tv_enhance_category_magic);
        // HD is the category selected at start.
        assertTrue(hd.isSelected());

        // After the click and an idle, the selection has moved: magic is selected and HD is not.
        magic.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(magic.isSelected());
        assertFalse(hd.isSelected());
    }

    /** A submitted HD task's card, at phone size: its picture, option button and type icon lie in the card. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void aTaskCardShowsItsControlsInside() throws Exception {
        AppStart.firstStart();
        // as a submitted task joins the store (MultiTaskRunnable)
        BelleDor task = BelleDorManager.Holder.INSTANCE.createTask();
        // The task is filled in before it joins the store so that the list built in setup has a
        // card with a media object to bind.
        task.type = 2;
        task.editMedia = new TaskMedia();
        BelleDorManager.Holder.INSTANCE.tasks.add(task);
        PageNavigator.Holder.instance.pageStack.clear();
        PageNavigator.Holder.instance.pageStack.add(new BelleDorPageContext(PageNavigator.Holder.instance, 0));
        // This test passes no intent, unlike the first, so Robolectric uses its default one for
        // the class.
        BelleDorPageActivity activity = Robolectric.buildActivity(BelleDorPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // BelleDorManager.Holder.INSTANCE is shared, so the task leaves the store once the card is
        // laid out. The views already built keep serving the check below.
        BelleDorManager.Holder.INSTANCE.tasks.remove(task);

        Screen.assertTappable(activity, "rlImageArea", "ivTaskOption", "ivTypeIcon", "tvTaskInfo");
    }
}
