/*
 * Receives the keyword list from the server and stores it as matchKeywords on the adapter's
 * manager. Both an HTTP error and an unparseable body leave null there, clearing any earlier list.
 */
package com.prilaren.feedback.message;

import android.util.Log;

import java.util.List;

import feedback.messages.MessageManagerAdapter;
import util2.JsonUtils;
import listeners.KeywordListener;
import app.net.HttpClient;
import app.net.HttpException;

/**
 * 关键词列表回调
 */
public final class KeywordListCallback implements HttpClient.ResultCallback {

    /**
     * Declared as KeywordListener, but the constructor accepts only MessageManagerAdapter, so the
     * casts below hold.
     */
    public final KeywordListener listener;

    /**
     * Accepting only MessageManagerAdapter is what keeps the casts in both callbacks valid.
     */
    public KeywordListCallback(MessageManagerAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        List<String> keywords = null;
        try {
            keywords = JsonUtils.fromJsonType(result, new StringListTypeRef());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure is only printed. The resulting null list is still stored, giving the
        // same outcome as onError.
        if (listener != null) {
            ((MessageManagerAdapter) listener).manager.matchKeywords = keywords;
        }
    }

    @Override
    public void onError(HttpException exception, String responseJson) {
        Log.e("MessageManager", "onError: 关键词列表加载失败");
        if (listener != null) {
            ((MessageManagerAdapter) listener).manager.matchKeywords = null;
        }
    }
}
