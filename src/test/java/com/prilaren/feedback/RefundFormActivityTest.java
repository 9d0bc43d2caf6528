package com.prilaren.feedback;

import com.weltetec.depthEditor.app.AppStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The refund form as the chat's refund link opens it (a plain intent, so it starts from the
 * saved draft): submitting it with no reason chosen sends nothing and shows the reason error.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundFormActivityTest {

    @Test
    public void submittingWithoutReasonShowsReasonError() throws Exception {
        AppStart.firstStart();
        RefundFormActivity activity = Robolectric.buildActivity(RefundFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundFormActivity.class))
                .setup().get();

        assertEquals(View.GONE, activity.reasonError.getVisibility());

        activity.submitButton.performClick();

        assertEquals(View.VISIBLE, activity.reasonError.getVisibility());
    }
}
