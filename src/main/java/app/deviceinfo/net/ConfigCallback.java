/*
 * Handles the asynchronous reply to a config request that ConfigLoader.fetch enqueues. A transport
 * failure or non-2xx status is logged with CdnManager and routed to ConfigLoader.notifyFailure. A
 * 2xx body is read as text, converted according to the stored TypeReference and handed to
 * CUtil.updateLocalConfig. Both paths cast the listener to ConfigLoadCallback for its file names,
 * so the listener must be that type.
 */
package app.deviceinfo.net;

import cdn.dispatch.CdnManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prilaren.deviceinfo.config.CUtil;
import com.prilaren.deviceinfo.config.ConfigLoadCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import util2.JsonUtils;

public final class ConfigCallback implements Callback {

    public final String url;
    public final ConfigLoader.LoadListener listener;
    public final TypeReference type;

    /**
     * The listener is stored through its LoadListener type, so ConfigLoadCallback must implement
     * that interface; the casts below turn it back.
     */
    public ConfigCallback(TypeReference type, ConfigLoadCallback listener, String url) {
        this.url = url;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A transport failure has no HTTP status, so -1 is recorded in its place.
        CdnManager.getInstance().recordError(e, -1, url);
        ConfigLoader.notifyFailure(e, listener);
    }

    // Обработка ответа
    @Override
    public final void onResponse(Call call, Response response) {
        // A non-2xx status is recorded and reported as a failure; the body is not passed on.
        if (!response.isSuccessful()) {
            CdnManager.getInstance().recordError(null, response.code(), url);
            // Closing releases the connection, since the body is never read on this path.
            response.close();
            ConfigLoader.notifyFailure(new IOException("Unexpected response code " + response.code()), listener);
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            // A missing body is reported but not recorded with CdnManager.
            ConfigLoader.notifyFailure(new NullPointerException("Response body is Null"), listener);
        }
        else {
            try {
                // string() reads the whole body and closes it; a read IOException lands in the
                // catch below.
                String content = body.string();

                Object str = content;
                TypeReference typeRef = type;
                // ConfigLoader.fetch passes a StringTypeReference, so on that path the text goes
                // through unchanged.
                if (typeRef.getType() != String.class) {
                    if (typeRef.getType() == JSONObject.class) {
                        str = new JSONObject(content);
                    }
                    else {
                        if (typeRef.getType() == JSONArray.class) {
                            str = new JSONArray(content);
                        }
                        else {
                            str = JsonUtils.fromJsonType(content, typeRef);
                        }
                    }
                }
                ConfigLoadCallback config = (ConfigLoadCallback) listener;
                CUtil.updateLocalConfig(config.fileName, config.backupName, config.remoteName, config.remoteContent, (String) str);
            } catch (Exception e) {
                ConfigLoader.notifyFailure(e, listener);
            }
        }
    }
}
