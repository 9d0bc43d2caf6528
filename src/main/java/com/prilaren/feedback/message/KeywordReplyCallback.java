/*
 * Parses the server's keyword-reply list and hands it, with an error flag, to the ReplyHandler. An
 * HTTP error delivers a null list with the error flag set.
 */
package com.prilaren.feedback.message;

import com.prilaren.feedback.http.response.KeywordReply;

import java.util.List;

import callbacks.ReplyHandler;
import util2.JsonUtils;
import listeners.ReplyListener;
import app.net.HttpClient;
import app.net.HttpException;

/**
 * 用户消息匹配到关键词后，服务端返回的关键词回复列表回调
 */
public final class KeywordReplyCallback implements HttpClient.ResultCallback {

    public final ReplyListener listener;

    public KeywordReplyCallback(ReplyHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        List<KeywordReply> keywordReplies = null;
        try {
            keywordReplies = JsonUtils.fromJsonType(result, new KeywordReplyListTypeRef());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is true only for a null body. A body that fails to parse reaches the handler as
        // a null list with error false.
        if (listener != null) {
            ((ReplyHandler) listener).onReplyLoaded(keywordReplies, result == null);
        }
    }

    @Override
    public void onError(HttpException exception, String responseJson) {
        if (listener != null) {
            ((ReplyHandler) listener).onReplyLoaded(null, true);
        }
    }
}
