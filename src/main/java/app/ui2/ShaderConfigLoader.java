/*
 * Parses a JSON asset into a string map and copies four of its entries into static AnalyticsState
 * fields on whichever thread runs it.
 */
package app.ui2;

import com.prilaren.utils.EncryptShaderUtil;

import java.io.IOException;
import java.util.Map;

import util2.JsonUtils;

import app.util3.AnalyticsState;

public final class ShaderConfigLoader implements Runnable {
    @Override
    public void run() {
        String jsonStr = EncryptShaderUtil.instance.getShaderStringFromAsset("y.json");
        try {
            Map<String, String> map = JsonUtils.fromJsonClass(jsonStr, Map.class);
            // A null map or an IOException leaves every field unchanged.
            if (map != null) {
                AnalyticsState.fs = map.get("fs");
                AnalyticsState.ws = map.get("ws");
                AnalyticsState.iv = map.get("iv");
                String ps = map.get("ps");
                AnalyticsState.ts = map.get("ts");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
