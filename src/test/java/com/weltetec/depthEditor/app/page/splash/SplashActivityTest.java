/*
 * Drives the launcher start in Robolectric through the AppStart helpers. A first start lands on
 * the first-run guide. A returning start on a phone reaches a resumed home page with camera media
 * loaded. On the protection guide, the links are tapped where the laid-out text draws them. tapOn
 * and assertOpenedAndLeave each idle the main looper after acting, so started activities and
 * posted work have run before the next assertion.
 */
package com.weltetec.depthEditor.app.page.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager;
import com.weltetec.depthEditor.app.page.firstTimeSplash.FirstSplashActivity;
import com.weltetec.depthEditor.app.page.home.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start from the launcher: the protection guide, the first-run guide, then home on a phone. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingOnAFirstStartOpensTheFirstRunGuide() throws Exception {
        assertEquals(FirstSplashActivity.class, AppStart.firstStart().getClass());
    }

    @Test
    public void aReturningStartOnAPhoneLoadsTheCameraMediaAndReachesHome() throws Exception {
        // Cleared first, so the check below sees media loaded by this start and not a manager left
        // in the static field.
        CameraMediaManager.instance = null;
        Activity home = AppStart.returningStart();
        assertEquals(NewHomeActivity.class, home.getClass());
        assertEquals(Lifecycle.State.RESUMED, ((NewHomeActivity) home).getLifecycle().getCurrentState());
        // a device with a phone's memory is not low-end: the splash loads the camera's media
        assertNotNull(CameraMediaManager.getInstance().visibleProject);
    }

    /** The user's finger on the middle of those words of the text. */
    private static void tapOn(TextView text, String words) {
        // Aims at the middle character of the first match: for words at index 20 with length 14,
        // the offset is 20 + 7 = 27. The text must already be laid out, or getLayout has nothing
        // to measure.
        int offset = text.getText().toString().indexOf(words) + words.length() / 2;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        // Layout coordinates start inside the padding, so the total padding is added to reach the
        // view's own coordinates.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        long down = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart read as a click, which link spans act on
        // at ACTION_UP.
        text.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page that the tap opened shows this title; the user goes back to the guide. */
    private static void assertOpenedAndLeave(App app, String title) throws Exception {
        // getNextStartedActivity takes the intent that the last tap sent, so each call sees only
        // that tap's page.
        Activity page = AppStart.open(shadowOf(app).getNextStartedActivity());
        assertEquals(title, ((TextView) AppStart.find(page, "tvTitle")).getText().toString());
        // Going back and idling brings the guide to the front again before the next tap.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the taps find their words where the text draws them
    public void theProtectionGuideShowsItsTextAndItsLinksOpenTheTermsAndThePrivacyPolicy() throws Exception {
        App app = AppStart.phone();
        Activity splash = AppStart.open(AppStart.launcherIntent(app));
        // The guide's views may appear only after the activity starts, so the taps wait until the
        // agree text exists.
        AppStart.waitFor(() -> AppStart.find(splash, "tv_confirm_agree") != null);
        assertEquals("User Information Protection Guide",
                ((TextView) AppStart.find(splash, "tv_title")).getText().toString());
        TextView content = (TextView) AppStart.find(splash, "tv_content");
        TextView confirm = (TextView) AppStart.find(splash, "tv_confirm_agree");
        Screen.assertTappable(splash, "tv_content", "tv_confirm_agree", "checkbox_agree", "btn_agree", "btn_refuse");

        tapOn(content, "Privacy Policy");
        assertOpenedAndLeave(app, "Privacy Policy");
        tapOn(confirm, "Terms of Service");
        assertOpenedAndLeave(app, "Terms of Service");
        // Tapping the agree sentence away from its link selects the checkbox.
        tapOn(confirm, "I have read");

        assertTrue(AppStart.find(splash, "checkbox_agree").isSelected());
        AppStart.stop();
    }
}
