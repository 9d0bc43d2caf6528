/*
 * Maps an upload reply to the parsed UploadResponse or to null. It has no token-expiry branch, so
 * any unsuccessful or empty result gives null, and an exception while reading or parsing is caught
 * and also gives null.
 */
package app.enhance.remote;

import tracking.ByteBufferEncoder;

import com.weltetec.depthEditor.app.page.renvovo.bean.UploadResponse;

import java.io.IOException;

import api.ApiResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UploadResponseCallback implements Callback {
    public final pool.Consumer callback;

    public UploadResponseCallback(pool.Consumer consumer) {
        this.callback = consumer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.callback.accept(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is closed before reporting so the connection is released.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) response.body().close();
            this.callback.accept(null);
            return;
        }
        try {
            ApiResponse apiResponse = ByteBufferEncoder.parseResponseByType(response.body().string(), UploadResponse.class, null, 0);
            if (apiResponse == null || !apiResponse.isSuccess() || apiResponse.data == null) {
                this.callback.accept(null);
            } else {
                this.callback.accept((UploadResponse) apiResponse.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.accept(null);
        }
    }
}
