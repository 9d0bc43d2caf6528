package com.prilaren.feedback;

import com.weltetec.depthEditor.app.AppStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The refund progress screen as the feedback chat's refund entry opens it (a plain intent): its
 * action text opens the refund form for request 1001, whose RESULT_OK closes this screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundProcessActivityTest {

    @Test
    public void actionTextOpensTheRefundForm() throws Exception {
        AppStart.firstStart();
        RefundProcessActivity activity = Robolectric.buildActivity(RefundProcessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundProcessActivity.class))
                .setup().get();

        activity.actionText.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RefundFormActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1001, started.requestCode);
    }
}
