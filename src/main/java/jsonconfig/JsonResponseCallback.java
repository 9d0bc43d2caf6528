/*
 * OkHttp callback that turns an HTTP response into a typed result for a ResultCallback. Network
 * failures and responses outside 200-299 are recorded with CdnManager under the tag and passed to
 * ErrorDispatcher.deliverError. A successful body is read as a string and converted according to
 * typeRef: String, JSONObject, JSONArray, or JsonUtils.fromJsonType for any other type.
 */
package jsonconfig;

import cdn.dispatch.CdnManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigFetchCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import util2.JsonUtils;

public final class JsonResponseCallback implements Callback {

    public final String tag;
    public final ErrorDispatcher.ResultCallback callback;
    public final TypeReference<?> typeRef;

    /**
     * The ConfigFetchCallback is stored as a ResultCallback, and ErrorDispatcher later casts it
     * back.
     */
    public JsonResponseCallback(TypeReference<?> typeRef, final ConfigFetchCallback callback, String tag) {
        this.tag = tag;
        this.callback = callback;
        this.typeRef = typeRef;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A transport failure has no HTTP status, so -1 is passed as the code.
        CdnManager.getInstance().recordError(e, -1, tag);
        ErrorDispatcher.deliverError(e, callback);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            CdnManager.getInstance().recordError(null, response.code(), tag);
        }
        ResponseBody body = response.body();

        // Unsuccessful responses also land here, so after the error is recorded a
        // NullPointerException is still delivered; closing the body first releases the connection.
        if (body == null || !response.isSuccessful()) {
            if (body != null) {
                body.close();
            }
            ErrorDispatcher.deliverError(new NullPointerException("Response body is Null"), callback);
            return;
        }
        try {
            // string() consumes and closes the body, so it can be read only once.
            String bodyStr = body.string();
            Object result;
            // The checks compare Class identity, so any parameterised type falls through to
            // JsonUtils.
            if (typeRef.getType() == String.class) {
                result = bodyStr;
            } else if (typeRef.getType() == JSONObject.class) {
                result = new JSONObject(bodyStr);
            } else if (typeRef.getType() == JSONArray.class) {
                result = new JSONArray(bodyStr);
            } else {
                result = JsonUtils.fromJsonType(bodyStr, typeRef);
            }
            callback.onSuccess(result);
        } catch (Exception e) {
            ErrorDispatcher.deliverError(e, callback);
        }
    }
}
