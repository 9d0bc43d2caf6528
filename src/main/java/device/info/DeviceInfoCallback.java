/*
 * OkHttp callback that, when any response arrives, sets SP_SEND_DEVICE_INFO to true in the given
 * preferences and closes the response; a failure leaves the flag untouched.
 */
package device.info;

import android.content.SharedPreferences;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DeviceInfoCallback implements Callback {
    public final SharedPreferences prefs;

    public DeviceInfoCallback(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // no-op
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The flag is set for any response, whatever its status code, because the status is never
        // read.
        prefs.edit().putBoolean("SP_SEND_DEVICE_INFO", true).apply();
        response.close();
    }
}
