package feedback.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.message.TalkManager;

import java.util.List;

/**
 * Pulling the chat down fetches the page of messages before the oldest one shown (the newest page
 * when none is shown). A pull while a fetch runs only ends the spinner.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FeedbackActivity activity;

    public RefreshListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        if (activity.loadingMore) {
            activity.refreshLayout.setRefreshing(false);
            return;
        }
        activity.loadingMore = true;
        List<Message> shown = activity.adapter.messages;
        long oldestId = shown == null || shown.isEmpty() ? 0 : shown.get(0).getMsgId();
        TalkManager.TalkManagerHolder.instance.fetchMessage(oldestId);
    }
}
