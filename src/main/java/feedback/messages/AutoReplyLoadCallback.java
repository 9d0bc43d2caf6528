/*
 * Passes the result of loading auto-reply messages to a listener. A network error (logged first)
 * and an unparsable body both reach onAutoReplyLoaded with true as the first argument. A parsed
 * response is passed through with false.
 */
package feedback.messages;

import app.beauty.preset.MiscUtils;
import app.net.HttpClient;
import app.net.HttpException;

import com.prilaren.feedback.http.response.AutoReplyResponse;
import com.prilaren.feedback.message.AutoReplyCallback;

import listeners.AutoReplyListener;
import util2.JsonUtils;

public final class AutoReplyLoadCallback implements HttpClient.ResultCallback {
    public final AutoReplyListener callback;

    /**
     * The listener is kept in an AutoReplyListener field and cast back to AutoReplyCallback before
     * each call.
     */
    public AutoReplyLoadCallback(AutoReplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(HttpException e, String message) {
        MiscUtils.logError("loadAutoReplayMessages err=", message, "MessageManager");
        if (callback != null) {
            ((AutoReplyCallback) callback).onAutoReplyLoaded(true, null);
        }
    }

    @Override
    public final void onSuccess(String response) {
        AutoReplyResponse resp = null;
        try {
            resp = JsonUtils.fromJsonClass(response, AutoReplyResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            ((AutoReplyCallback) callback).onAutoReplyLoaded(resp == null, resp);
        }
    }
}
