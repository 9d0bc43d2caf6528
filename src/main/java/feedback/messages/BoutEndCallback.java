/*
 * Reports whether ending a bout succeeded. Unlike the send callbacks in this package, the boolean
 * is true on success and false on error, and the response body is ignored.
 */
package feedback.messages;

import android.util.Log;

import app.net.HttpClient;
import app.net.HttpException;

import com.prilaren.feedback.message.TalkManager;

import listeners.BoutEndListener;

public final class BoutEndCallback implements HttpClient.ResultCallback {
    public final BoutEndListener callback;

    public BoutEndCallback(BoutEndListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(HttpException e, String extra) {
        Log.e("MessageManager", "sendBoutEnd error");
        if (callback != null) {
            callback.onEnded(false);
        }
    }

    @Override
    public final void onSuccess(String response) {
        if (callback != null) {
            callback.onEnded(true);
        }
    }

}
