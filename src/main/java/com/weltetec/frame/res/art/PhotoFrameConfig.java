/*
 * Loads a JSON file into a Bundle-backed frame config and keeps only the first parsed Bundle.
 */
package com.weltetec.frame.res.art;

import android.os.Bundle;
import android.util.Log;

import util.CommonUtils;

import java.util.ArrayList;

import core.BundleJsonParser;

public class PhotoFrameConfig {
    private static final String TAG = "BelneLiaConfig";

    public Bundle bundle = new Bundle();

    /**
     * Any failure, including an empty parse result at bundles.get(0), is logged and yields an
     * empty config, so the result is never null.
     */
    public static PhotoFrameConfig fromJsonAssetsPath(String jsonPath) {
        try {
            String jsonString = CommonUtils.readStringFromFile(jsonPath);
            ArrayList<Bundle> bundles = BundleJsonParser.parseBundles(jsonString);
            PhotoFrameConfig config = new PhotoFrameConfig();
            config.bundle.putAll(bundles.get(0));
            return config;
        } catch (Exception e) {
            Log.e(TAG, "fromJson: ", e);
            return new PhotoFrameConfig();
        }
    }
}
