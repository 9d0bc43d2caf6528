package jsonconfig;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigFetchCallback;

public final class ErrorDispatcher {

    /**
     * A null callback is ignored; any other callback must be a ConfigFetchCallback, or the cast
     * throws ClassCastException.
     */
    public static <T> void deliverError(Exception e, ResponseCallback<T> callback) {
        if (callback == null) {
            return;
        }
        e.getMessage();
        ((ConfigFetchCallback) callback).loader.getClass();
    }

    public interface ResponseCallback<T>
    {
        void onResult(T result);
    }
}
