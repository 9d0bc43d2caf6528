/*
 * Parses an HTTP reply into an EnhanceProCard for the task it was created with and hands the
 * callback one value per outcome. On token expiry it clears the token and, if the task has a
 * serverId, restarts the request chain with a CallbackDispatcher built the same way as in
 * BelleDorManager2.cancelTask.
 */
package app.enhance.remote;

import tracking.ByteBufferEncoder;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.album.depthanalysisloading.CallbackDispatcher;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceProCard;

import java.io.IOException;

import api.ApiResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Delivers the EnhanceProCard, or null for a network failure, a bad status, an empty body or an
 * unsuccessful result.
 */
public final class ProCardInfoCallback implements Callback {
    public final pool.Consumer callback;
    /**
     * Only its serverId is read here, to decide whether a token-expiry retry is possible.
     */
    public final BelleDor task;

    public ProCardInfoCallback(pool.Consumer consumer, BelleDor belleDor) {
        this.callback = consumer;
        this.task = belleDor;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.callback.accept(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            this.callback.accept(null);
            return;
        }
        ApiResponse apiResponse;
        try {
            // A parse exception becomes a null result instead of escaping onResponse.
            apiResponse = ByteBufferEncoder.parseResponseByType(response.body().string(), EnhanceProCard.class, null, 0);
        } catch (Exception e) {
            this.callback.accept(null);
            return;
        }
        if (apiResponse == null) {
            this.callback.accept(null);
            return;
        }
        if (apiResponse.isTokenExpired()) {
            TokenManager.clearToken();
            // With no serverId there is nothing to retry, so the caller gets null.
            if (TextUtils.isEmpty(this.task.serverId)) {
                this.callback.accept(null);
            } else {
                TokenManager.fetchServerTime(new CallbackDispatcher(3, this.callback, this.task));
            }
        } else if (!apiResponse.isSuccess() || apiResponse.data == null) {
            this.callback.accept(null);
        } else {
            this.callback.accept((EnhanceProCard) apiResponse.data);
        }
    }
}
