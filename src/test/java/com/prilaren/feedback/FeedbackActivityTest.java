/*
 * Drives the feedback screen and the refund screens reached from it. @Before opens feedback by
 * tapping home's settings button and then the settings page's feedback row, and @After stops the
 * app. The tests cover a message that cannot be sent, a refund progress screen that reloads when
 * the network returns, its action text, an empty refund form, and RefundProgressAdapter rebinding
 * one row to different refunds.
 */
package com.prilaren.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.feedback.NetworkChangeReceiver;
import app.feedback.RefundProgressAdapter;
import com.prilaren.feedback.refund.model.WechatRefund;
import com.prilaren.feedback.refund.model.WechatRefundProgress;
import com.prilaren.feedback.refund.model.WechatRefundProgressDto;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.TalkManager;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.AppStart;
import com.weltetec.depthEditor.app.Screen;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback, opened from the settings page that home's settings button opens. The feedback and
 * refund servers are not reachable here.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity feedback;

    @Before
    public void openFromSettings() throws Exception {
        Activity home = AppStart.returningStart();
        AppStart.find(home, "iv_setting").performClick();
        // AppStart.next takes the intent of the activity just started from the app, and
        // AppStart.open brings that activity up.
        Activity settings = AppStart.open(AppStart.next(App.instance));
        AppStart.find(settings, "rl_feedback").performClick();
        feedback = (FeedbackActivity) AppStart.open(AppStart.next(App.instance));
    }

    @After
    public void clearStack() throws InterruptedException {
        AppStart.stop();
    }

    @Test
    public void aMessageTheServerDoesNotTakeIsToldAndNotKept() throws Exception {
        // Sends only after the talk manager has set its question state, so the send runs against a
        // loaded state.
        AppStart.waitFor(() -> TalkManager.TalkManagerHolder.instance.questionState != null);
        feedback.inputText.setText("The photo does not save");
        feedback.actionView.performClick();

        // With the feedback server out of reach, the send fails: the network-error toast is shown
        // and no Message row is saved through LitePal.
        AppStart.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(feedback.getString(R.string.feedback_network_error), ShadowToast.getTextOfLatestToast());
        assertTrue(DataSupport.findAll(Message.class).isEmpty());
    }

    private RefundProcessActivity openRefundProgress() throws Exception {
        // The refund entry on the feedback screen starts the refund progress activity, which this
        // helper opens.
        feedback.refundEntry.performClick();
        return (RefundProcessActivity) AppStart.open(AppStart.next(App.instance));
    }

    @Test
    public void theRefundProgressReloadsOnceWhenTheNetworkComesBack() throws Exception {
        RefundProcessActivity refund = openRefundProgress();
        // The progress activity registered a network receiver when it opened.
        assertNotNull(refund.networkReceiver);
        ConnectivityManager connectivity = (ConnectivityManager) refund.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the same network can be restored as online later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // Android hands a receiver that an activity registered that activity as its context
        // (Robolectric's broadcast would hand it the activity's base context), so the change is
        // delivered as Android delivers it
        NetworkChangeReceiver receiver = refund.networkReceiver;
        // With no active network, the receiver moves to state 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        receiver.onReceive(refund, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(2, receiver.networkState);

        // Restoring the saved network makes the receiver see the connection come back.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        receiver.onReceive(refund, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // it reloaded the progress and let go of the receiver
        assertNull(refund.networkReceiver);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theRefundProgressShowsItsWayToTheFormInWords() throws Exception {
        RefundProcessActivity refund = openRefundProgress();

        // With no refund on record, the action text offers to apply for a refund.
        assertEquals(refund.getString(R.string.feedback_apply_refund), refund.actionText.getText().toString());
        Screen.assertTappable(refund, "tv_action");
    }

    @Test
    public void anEmptyRefundFormShowsEachMissingField() throws Exception {
        RefundProcessActivity refund = openRefundProgress();
        // The progress screen's action text opens the refund form.
        refund.actionText.performClick();
        RefundFormActivity form = (RefundFormActivity) AppStart.open(AppStart.next(App.instance));

        // Submits with every field empty, then idles the main looper so that any validation work
        // posted to it runs.
        form.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Each of the six error views must show, not just the first missing field's.
        assertEquals(View.VISIBLE, form.reasonError.getVisibility());
        assertEquals(View.VISIBLE, form.detailError.getVisibility());
        assertEquals(View.VISIBLE, form.orderNumError.getVisibility());
        assertEquals(View.VISIBLE, form.amountError.getVisibility());
        assertEquals(View.VISIBLE, form.dealPicError.getVisibility());
        assertEquals(View.VISIBLE, form.wechatIdError.getVisibility());
    }

    /**
     * Builds one adapter row: a refund with the given order number and one progress step per
     * status; with no statuses the step list is empty.
     */
    private static WechatRefundProgressDto refundWithSteps(String orderNum, int... statuses) {
        WechatRefundProgressDto row = new WechatRefundProgressDto();
        row.refund = new WechatRefund();
        row.refund.wxorderNum = orderNum;
        row.refundProgressList = new ArrayList<>();
        for (int status : statuses) {
            WechatRefundProgress step = new WechatRefundProgress();
            step.progressStatus = status;
            row.refundProgressList.add(step);
        }
        return row;
    }

    @Test
    public void aRecycledRefundRowShowsNothingOfTheRefundItShowedBefore() throws Exception {
        RefundProcessActivity refund = openRefundProgress();
        RefundProgressAdapter adapter = new RefundProgressAdapter();
        // A standalone adapter whose holder is inflated with the refund activity as context and
        // view type 0.
        RefundProgressAdapter.RefundProgressHolder row = (RefundProgressAdapter.RefundProgressHolder)
                adapter.onCreateViewHolder(new FrameLayout(refund), 0);
        // The text colour straight from the layout, before any bind, is the baseline that the last
        // check expects.
        int layoutColor = row.statusText.getCurrentTextColor();
        // Three rows: one step at status 1, no steps at all, and one step at status 0.
        adapter.progressList = Arrays.asList(
                refundWithSteps("4200001", 1), refundWithSteps("4200002"), refundWithSteps("4200003", 0));

        adapter.onBindViewHolder(row, 0);
        String firstStatus = row.statusText.getText().toString();

        // the row's view is reused for a refund that has no progress yet
        adapter.onBindViewHolder(row, 1);
        // Binding the refund without progress must change the status text and keep nothing of the
        // status-1 refund.
        assertNotEquals(firstStatus, row.statusText.getText().toString());

        // and for one at status 0 after the status-1 one, in the layout's own colour
        adapter.onBindViewHolder(row, 0);
        // Binding the status-0 refund just after the status-1 one must bring back the layout's
        // colour.
        adapter.onBindViewHolder(row, 2);
        assertEquals(layoutColor, row.statusText.getCurrentTextColor());
    }
}
