/*
 * Passes the NoticeInfo parsed from an OkHttp reply to the listener. It passes null when the call
 * fails, the status is unsuccessful, the body is missing or parsing returns nothing.
 */
package app.enhance.remote;

import api.ApiResponse;
import tracking.ByteBufferEncoder;

import android.util.Log;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.renvovo.bean.NoticeInfo;
import pool.Consumer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class NoticeCallback implements Callback
{
    public final Consumer<? super NoticeInfo> listener;

    public NoticeCallback(final Consumer<? super NoticeInfo> listener)
    {
        this.listener = listener;
    }

    public final void onFailure(@NonNull Call call, @NonNull IOException e)
    {
        Log.e("c", "getNotice#onFailure: " + e.getMessage());
        this.listener.accept(null);
    }

    public final void onResponse(@NonNull Call call, @NonNull Response response)
    {
        NoticeInfo info = null;
        // Both a successful status and a body are required; otherwise the status code is logged,
        // any body is closed and null is passed on.
        if ((response.isSuccessful()) && (response.body() != null)) {
            try
            {
                try
                {
                    // string() reads the body fully and closes it, so this branch needs no
                    // explicit close.
                    ApiResponse<NoticeInfo> apiResponse = (ApiResponse<NoticeInfo>) ByteBufferEncoder.parseResponseByType(response.body().string(), NoticeInfo.class, null, 0);
                    if (apiResponse != null)
                    {
                        info = apiResponse.data;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            catch (Throwable e)
            {
                this.listener.accept(null);
                // Errors bypass the inner catch, so the listener receives null here before the
                // Error propagates, and the delivery below is skipped.
                throw e;
            }
            this.listener.accept(info);
            return;
        }
        Log.e("c", "getNotice#unsuccessful: " + response.code());
        if (response.body() != null) {
            response.body().close();
        }
        this.listener.accept(null);
    }
}
