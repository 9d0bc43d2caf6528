package feedback.ui;

import com.prilaren.feedback.AppQuestionCallback;
import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.message.TalkManager;

import optionlist.AdjustValuesWrapper;

/** A tapped question option is sent as the user's text; its callback restores it on failure. */
public final class AskDialogListener implements AdjustValuesWrapper.OptionClickListener {
    public final FeedbackActivity activity;

    public AskDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClickOption(AppQuestion question) {
        TalkManager.TalkManagerHolder.instance.sendUserText(question.question, false, new AppQuestionCallback(this, question));
    }
}
