/*
 * OkHttp callback for the pro-card query. It parses a successful body into an ApiResponse for
 * EnhanceProCard and passes its data to the consumer. On network failure, parse failure or an
 * unsuccessful response, it passes null and logs the cause.
 */
package app.renvovo;

import pool.Consumer;

import tracking.ByteBufferEncoder;
import api.ApiResponse;
import app.callback2.DispatchConsumer;

import android.util.Log;

import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceProCard;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProCardQueryCallback implements Callback {
    public final Class proCardClass = EnhanceProCard.class;
    /**
     * May be null, so every path checks it before calling.
     */
    public final Consumer callback;

    public ProCardQueryCallback(DispatchConsumer callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.e("EnhanceServerHelper", "queryProCard#onFailure: " + e.getMessage());
        if (this.callback != null) {
            this.callback.accept(null);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            if (response.body() != null) {

                // string() reads the whole body into memory and closes it.
                ApiResponse proCardApi = ByteBufferEncoder.parseResponseByType(response.body().string(), proCardClass, null, 2);
                // A null parse result counts as a deserialize error. A non-null result hands over
                // data even when that data is itself null.
                if (proCardApi != null) {
                    if (this.callback != null) {
                        this.callback.accept(proCardApi.data);
                    }
                    return;
                }
                Log.e("EnhanceServerHelper", "queryProCard#onResponse: deserialize error");
                if (this.callback != null) {
                    this.callback.accept(null);
                }
                return;
            }
        }

        // Reached for non-2xx codes and for a success with no body. A body that is present was
        // never read, so it is closed here.
        Log.e("EnhanceServerHelper", "queryProCard#onResponse: code=" + response.code());
        if (response.body() != null) {
            response.body().close();
        }
        if (this.callback != null) {
            this.callback.accept(null);
        }
    }

}
