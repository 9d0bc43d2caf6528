/*
 * Handles the result of loading the auto-reply list for a TalkManager. On failure or a null
 * response it posts a toast to the attached, still-live activity, logs a hint and stores nothing.
 * On success it stores the response on the manager. Then it either restarts the auto-reply
 * sequence from index 0 when the question state is solved, or asks the view to show itself on the
 * UI thread.
 */
package com.prilaren.feedback.message;

import android.util.Log;

import com.prilaren.feedback.FeedbackActivity;
import com.prilaren.feedback.http.response.AutoReplyResponse;

import listeners.AutoReplyListener;
import feedback.ui.ChatListener;
import feedback.ui.FeedbackToastRunnable;
import feedback.ui.ShowViewRunnable;

/**
 * 自动回复消息列表获取回调
 */
public final class AutoReplyCallback implements AutoReplyListener {

    public final TalkManager talkManager;

    public AutoReplyCallback(TalkManager talkManager) {
        this.talkManager = talkManager;
    }

    @Override
    public void onAutoReplyLoaded(boolean error, AutoReplyResponse autoReplyResponse) {
        TalkManager talkManager = this.talkManager;
        // A null response counts as an error, so autoReplyResponse stays as it was and is not
        // overwritten with null.
        if (error || autoReplyResponse == null) {
            TalkManager.TalkView errorView = talkManager.view;
            if (errorView != null) {
                FeedbackActivity activity = ((ChatListener) errorView).activity;
                if (!activity.isDestroyedOrFinishing()) {
                    activity.runOnUiThread(new FeedbackToastRunnable(activity));
                }
            }
            Log.e("TalkManager", "loadAutoReplayMessages: 自动回复消息列表获取失败，请检查:\n" +
                    "1.网络连接是否有效\n2.数据库中是否已经添加该应用的GzyName");
            return;
        }
        talkManager.autoReplyResponse = autoReplyResponse;
        TalkManager.TalkView targetView = talkManager.view;
        if (targetView != null) {
            FeedbackActivity activity = ((ChatListener) targetView).activity;
            if (!activity.isDestroyedOrFinishing()) {
                // Reads the singleton instead of the talkManager field; the two are the same
                // object only when this callback was built with the singleton.
                TalkManager manager = TalkManager.TalkManagerHolder.instance;
                // 判断当前是否已经解决了问题
                if (manager.questionState != null && manager.questionState.isSolved()) {
                    activity.initialized = true;
                    // Resetting both the in-memory index and the saved lastReplyIndex makes
                    // sendAutoReplies use entry 0. That entry is shown locally and then followed
                    // by the question list.
                    manager.autoReplyIndex = 0;
                    manager.questionState.setLastReplyIndex(0);
                    manager.sendAutoReplies();
                } else {
                    activity.runOnUiThread(new ShowViewRunnable(((ChatListener) targetView)));
                }
            }
        }
    }
}
