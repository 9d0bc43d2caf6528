/*
 * Handles the HTTP reply to an enhance-task submission and hands the callback an
 * ImageSubmitTaskResponse or null, logging each failure path under the tag "v". On token expiry it
 * clears the token and fetches server time with a BelleDorCallback of the same shape that
 * BelleDorManager2.dispatchTask uses for state 3, so it reuses the chain that dispatch starts.
 */
package app.enhance.remote;

import tracking.ByteBufferEncoder;

import android.util.Log;

import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.ImageSubmitTaskResponse;

import java.io.IOException;

import api.ApiResponse;
import app.enhance.actions.BelleDorCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import pool.Consumer;

public final class SubmitTaskCallback implements Callback {
    public final Consumer callback;
    public final BelleDor task;

    public SubmitTaskCallback(Consumer consumer, BelleDor belleDor) {
        this.callback = consumer;
        this.task = belleDor;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String path = EnhanceApiPaths.SUBMIT_PATH;
        Log.e("v", "submitTask#onFailure: " + e.getMessage());
        this.callback.accept(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx reply or one with no body closes any body and reports null.
        if (!response.isSuccessful() || response.body() == null) {
            String path = EnhanceApiPaths.SUBMIT_PATH;
            Log.e("v", "submitTask#onResponse: code=" + response.code());
            if (response.body() != null) {
                response.body().close();
            }
            this.callback.accept(null);
            return;
        }
        try {
            ApiResponse apiResponse = ByteBufferEncoder.parseResponseByType(response.body().string(), ImageSubmitTaskResponse.class, null, 0);
            if (apiResponse == null) {
                String path = EnhanceApiPaths.SUBMIT_PATH;
                Log.e("v", "submitTask#onResponse: deserialize error");
                this.callback.accept(null);
            } else if (apiResponse.isTokenExpired()) {
                TokenManager.clearToken();
                Consumer consumer = this.callback;
                TokenManager.fetchServerTime(new BelleDorCallback(2, consumer, this.task));
            } else {
                int code = apiResponse.resultCode;
                // Result codes -10006 and -10007 are passed on even though the call did not
                // succeed. The caller gets a fresh response whose only set field is resultCode,
                // which lets it tell these cases apart from a plain null.
                if (code == -10006 || code == -10007) {
                    ImageSubmitTaskResponse imageSubmitTaskResponse = new ImageSubmitTaskResponse();
                    imageSubmitTaskResponse.resultCode = apiResponse.resultCode;
                    this.callback.accept(imageSubmitTaskResponse);
                } else if (!apiResponse.isSuccess() || apiResponse.data == null) {
                    String path = EnhanceApiPaths.SUBMIT_PATH;
                    Log.e("v", "submitTask#onResponse: request failed");
                    this.callback.accept(null);
                } else {
                    this.callback.accept((ImageSubmitTaskResponse) apiResponse.data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.accept(null);
        }
    }

}
