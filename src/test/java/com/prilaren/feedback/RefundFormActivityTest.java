/*
 * Both tests build the form by plain intent through open(), then drive it only through its views
 * and public fields. The first only taps submit and reads the reason error. The second feeds each
 * picture row one picture through a shadowed GET_CONTENT picker backed by a registered content
 * stream, and waits for that row's path list to fill. It then opens the reason panel, picks the
 * first reason, fills the text fields and submits. Last, it waits for the network-error toast and
 * checks that both rows still hold their picture.
 */
package com.prilaren.feedback;

import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.FileInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The refund form as the chat's refund link opens it (a plain intent, so it starts from the
 * saved draft): submitting it with no reason chosen sends nothing and shows the reason error; a
 * picture picked in each row is kept in its row, and the filled form is sent (its pictures'
 * upload is the first call, which the unreachable server fails).
 */
@RunWith(RobolectricTestRunner.class)
public class RefundFormActivityTest {

    /**
     * AppStart.firstStart runs before the activity is built. The looper is idled after setup so
     * that work the activity posted while starting has run before a test reads any view.
     */
    private static RefundFormActivity open() throws Exception {
        AppStart.firstStart();
        RefundFormActivity activity = Robolectric.buildActivity(RefundFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundFormActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void submittingWithoutReasonShowsReasonError() throws Exception {
        RefundFormActivity activity = open();

        // Checking GONE first shows that the VISIBLE below comes from the submit tap, not from the
        // form's start.
        assertEquals(View.GONE, activity.reasonError.getVisibility());

        activity.submitButton.performClick();

        assertEquals(View.VISIBLE, activity.reasonError.getVisibility());
    }

    /** A tap on the add button, and the picker's answer: a picture of the phone's. */
    private static void pick(RefundFormActivity activity, String addButton) throws Exception {
        // Each add button gets its own three-byte file and its own content URI, so the two rows'
        // pictures can't be mixed up.
        File photo = new File(activity.getCacheDir(), addButton + ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Uri uri = Uri.parse("content://media/external/images/media/" + addButton);
        // The shadow content resolver now answers an open of this URI with the file's bytes, as a
        // picker's answer would be read.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(photo));
        Thread.sleep(350); // the form takes one tap in 300 ms
        AppStart.find(activity, addButton).performClick();
        // The tap must have started an activity for result with GET_CONTENT, and receiveResult
        // hands RESULT_OK with the URI back to the form as the picker would.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void picturesPickedInBothRowsAreKeptAndTheFilledFormIsSent() throws Exception {
        RefundFormActivity activity = open();
        Screen.assertTappable(activity, "rl_top_toggle", "iv_deal_pic_add", "iv_other_pic_add", "tv_submit");
        // pick asserts that the tap starts the picker at once, so the form's listed permissions
        // are granted before the first pick.
        shadowOf(activity.getApplication()).grantPermissions(RefundFormActivity.permissions);

        pick(activity, "iv_deal_pic_add");
        // The row's path list fills some time after receiveResult returns, so the test polls for
        // it. Waiting for each row before the next pick keeps the second tap clear of the first
        // pick's work.
        AppStart.waitFor(() -> activity.dealPicPaths.size() == 1);
        pick(activity, "iv_other_pic_add");
        AppStart.waitFor(() -> activity.otherPicPaths.size() == 1);
        // Both counts are read after both picks, so the second pick must have left the first row's
        // layout as it was.
        assertEquals(4, activity.dealPicsLayout.getChildCount());
        assertEquals(4, activity.otherPicsLayout.getChildCount());

        Thread.sleep(350);
        AppStart.find(activity, "rl_top_toggle").performClick();
        // Advances the main looper's clock by 300 ms so that delayed work the toggle posted has
        // run before the panel's views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Screen.assertTappable(activity, "rl_bottom_toggle", "label_cell");
        // The first cell of the panel chooses a reason, which the first test shows submit
        // requires.
        activity.panelContent.getChildAt(0).performClick();
        ((EditText) AppStart.find(activity, "et_detail")).setText("Charged twice for one purchase");
        ((EditText) AppStart.find(activity, "et_order_num")).setText("4200001234");
        ((EditText) AppStart.find(activity, "et_amount")).setText("12.5");
        ((EditText) AppStart.find(activity, "et_wechat_id")).setText("wxid_refund");
        // The sleep keeps the submit tap from landing within 300 ms of the last tap.
        Thread.sleep(350);
        activity.submitButton.performClick();

        // The deal row holds a picture, so its error stays hidden after submit.
        assertEquals(View.GONE, activity.dealPicError.getVisibility());
        // The expected text comes from the string resource, so the check follows whatever locale
        // the test runs in.
        String networkError = activity.getString(R.string.feedback_network_error);
        AppStart.waitFor(() -> networkError.equals(ShadowToast.getTextOfLatestToast()));
        // After the failed send, each row still holds its one picture.
        assertTrue(activity.dealPicPaths.size() == 1 && activity.otherPicPaths.size() == 1);
    }
}
