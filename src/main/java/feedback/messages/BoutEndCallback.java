package feedback.messages;

import android.util.Log;

import app.net.HttpClient;
import app.net.HttpException;

import com.prilaren.feedback.message.TalkManager;

import feedback.listeners.BoutEndListener;

public final class BoutEndCallback implements HttpClient.ResultCallback {
    public final BoutEndListener callback;

    public BoutEndCallback(TalkManager.BoutEndResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(HttpException e, String extra) {
        Log.e("MessageManager", "sendBoutEnd error");
        if (callback != null) {
            ((TalkManager.BoutEndResultListener) callback).onBoutEnd(false);
        }
    }

    @Override
    public final void onSuccess(String response) {
        // The response body is not inspected.
        if (callback != null) {
            ((TalkManager.BoutEndResultListener) callback).onBoutEnd(true);
        }
    }

}
