package feedback.ui;

import android.view.View;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.QuestionState;
import com.prilaren.feedback.message.TalkManager;

import com.prilaren.feedback.message.holder.MessageAskHolder;

/**
 * The answer to "did this solve your problem?". Yes ends the bout at its newest message (the talk
 * manager hides the input bar once the server confirms); no keeps the question open and shows the
 * input bar so the user can write.
 */
public final class AskResolveClickListener implements MessageAskHolder.AskClickListener {
    public final FeedbackActivity activity;

    public AskResolveClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(boolean isUseful) {
        if (activity.isDestroyedOrFinishing()) {
            return;
        }
        if (isUseful) {
            TalkManager talkManager = TalkManager.TalkManagerHolder.instance;
            QuestionState questionState = talkManager.questionState;
            // Without a question state no bout has a newest message: -1 resets it locally only.
            talkManager.endBout(questionState == null ? -1L : questionState.getBoutNewestMessageId());
        } else {
            activity.inputBar.setVisibility(View.VISIBLE);
        }
    }
}
