/*
 * Runs after a user text that matched keywords has been sent. It records that message's id as the
 * round's newest. It then posts the matched keywords, app id, device token and locale language to
 * the keyword-reply endpoint. The parsed replies go to a ReplyHandler together with a listener
 * that appends the user's message to the chat, or shows a toast on error. The message is shown
 * only through that listener, because sendUserText sends it with showInView false.
 */
package com.prilaren.feedback.message;

import com.prilaren.feedback.FeedbackActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import callbacks.ReplyHandler;
import listeners.SendListener;
import app.net.HttpClient;
import feedback.ui.AppendMessageRunnable;
import feedback.ui.ChatListener;
import feedback.ui.FeedbackToastRunnable;

/**
 * 发送的文本消息包含关键词需要询问服务端关键词回复情况的关键词发送回调
 */
public final class KeywordReplySendCallback implements SendListener {

    public final TalkManager talkManager;
    public final Message message;
    public final List keywords;

    public KeywordReplySendCallback(TalkManager talkManager, Message message, LinkedList keywords) {
        this.talkManager = talkManager;
        this.message = message;
        this.keywords = keywords;
    }

    @Override
    public void onSent(boolean error) {
        // The error flag of the original send is not checked; the keyword request goes out either
        // way.
        final TalkManager talkManager = this.talkManager;
        QuestionState questionState = talkManager.questionState;
        if (questionState != null) {
            questionState.setBoutNewestMessageId(message.getMsgId());
        }

        // 在回调中将用户发送的文本加入对话最后一条
        final SendListener nextListener = new SendListener() {
            @Override
            public void onSent(boolean error) {
                TalkManager.TalkView targetView = KeywordReplySendCallback.this.talkManager.view;
                if (targetView == null) {
                    return;
                }
                if (error) {
                    FeedbackActivity activity = ((ChatListener) targetView).activity;
                    if (!activity.isDestroyedOrFinishing()) {
                        activity.runOnUiThread(new FeedbackToastRunnable(activity));
                    }
                } else {
                    FeedbackActivity activity = ((ChatListener) targetView).activity;
                    if (!activity.isDestroyedOrFinishing()) {
                        activity.runOnUiThread(new AppendMessageRunnable(
                                ((ChatListener) targetView), message));
                    }
                }
            }
        };

        FeedbackConfig config = FeedbackConfig.FeedbackConfigHolder.instance;
        ReplyHandler replyHandler = new ReplyHandler(talkManager, nextListener);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("appId", config.appId);
        params.put("token", config.getDeviceUuid());
        // matchedKey is omitted when keywords is null; sendUserText only builds this callback with
        // a non-empty list.
        List keywords = this.keywords;
        if (keywords != null) {
            StringBuilder sb = new StringBuilder();
            // Keywords are joined in list order with "-" between them. Example: ["refund", "late"]
            // becomes "refund-late", and a single keyword is sent unchanged.
            for (int i = 0; i < keywords.size(); i++) {
                sb.append(i == 0 ? (String) keywords.get(i) : "-" + (String) keywords.get(i));
            }
            params.put("matchedKey", sb.toString());
        }
        // Sends the device's default language code, such as "zh" or "en", not the full locale.
        params.put("userLan", Locale.getDefault().getLanguage());
        HttpClient.INSTANCE.postForm("https://api.helpdesk.example/guest/send/kwreply/v2",
                params, new KeywordReplyCallback(replyHandler));
    }
}
