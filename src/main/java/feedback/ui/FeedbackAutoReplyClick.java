/*
 * Handles a click that asks for auto-reply options, after first clearing the adapter's
 * appQuestion. If the shared TalkManager holds an auto-reply response, its questions are shown as
 * one option message. If not, a toast is posted on the UI thread of the activity behind the talk
 * view. Nothing is shown when no talk view is set or that activity is destroyed or finishing.
 */
package feedback.ui;

import android.view.View;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.TalkManager;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackAutoReplyClick implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackAutoReplyClick(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.adapter.appQuestion = null;
        TalkManager talkManager = TalkManager.TalkManagerHolder.instance;
        if (talkManager.autoReplyResponse == null) {
            TalkManager.TalkView talkView = talkManager.view;
            if (talkView != null) {
                // The cast assumes the talk view is a ChatListener.
                FeedbackActivity chatActivity = ((ChatListener) talkView).activity;
                // The toast goes through the activity taken from the talk view, which need not be
                // this.activity.
                if (!chatActivity.isDestroyedOrFinishing()) {
                    chatActivity.runOnUiThread(new FeedbackToastRunnable(chatActivity));
                }
            }
        } else {
            // The questions are wrapped in a single message, so showMessages gets a one-element
            // list.
            Message message = Message.createOptionMessage(talkManager.autoReplyResponse.questions);
            ArrayList<Message> messages = new ArrayList<>(1);
            messages.add(message);
            talkManager.showMessages(messages);
        }
    }
}
