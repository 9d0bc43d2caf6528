/*
 * Turns an OkHttp reply into an ApiContentConfig and hands it to the listener. The listener gets
 * null when the call fails, the status is unsuccessful, the body is missing or parsing yields
 * nothing. On each path the listener is called once, and an Error is still rethrown after the null
 * is delivered.
 */
package app.enhance.remote;

import api.ApiResponse;
import tracking.ByteBufferEncoder;

import android.util.Log;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.renvovo.bean.ApiContentConfig;
import pool.Consumer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ApiContentCallback implements Callback
{
    public final Consumer<? super ApiContentConfig> listener;

    public ApiContentCallback(final Consumer<? super ApiContentConfig> listener)
    {
        this.listener = listener;
    }

    public final void onFailure(@NonNull Call call, @NonNull IOException e)
    {
        Log.e("c", "getApiContent#onFailure: " + e.getMessage());
        this.listener.accept(null);
    }

    public final void onResponse(@NonNull Call call, @NonNull Response response)
    {
        ApiContentConfig config = null;
        if ((response.isSuccessful()) && (response.body() != null)) {
            try
            {
                try
                {
                    // Reading the body with string() consumes and closes it, so only the
                    // unsuccessful branch below closes the body itself.
                    ApiResponse<ApiContentConfig> apiResponse = (ApiResponse<ApiContentConfig>) ByteBufferEncoder.parseResponseByType(response.body().string(), ApiContentConfig.class, null, 0);
                    if (apiResponse != null)
                    {
                        config = apiResponse.data;
                    }
                }
                catch (Exception e)
                {
                    // A parse exception leaves config null, and the listener below still receives
                    // that null.
                    e.printStackTrace();
                }
            }
            catch (Throwable e)
            {
                this.listener.accept(null);
                // The inner catch does not take Errors, so the listener hears of the failure here
                // before the Error propagates.
                throw e;
            }
            this.listener.accept(config);
            return;
        }
        Log.e("c", "getApiContent#unsuccessful: " + response.code());
        if (response.body() != null) {
            response.body().close();
        }
        this.listener.accept(null);
    }
}
