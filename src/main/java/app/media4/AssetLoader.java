/*
 * Wraps the app's AssetManager in one shared instance, built once when the class loads from
 * Analytics.context. Packaged assets open either as file descriptors or as streams. Both methods
 * print an IOException and return null, so callers must check for null.
 */
package app.media4;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import analytics2.Analytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * asset文件操作工具类
 */
public final class AssetLoader {
    public static final AssetLoader INSTANCE;
    public AssetManager assets;

    static {
        // Analytics.context must already be set when this class first loads, because the
        // initializer calls getAssets on it.
        Context context = Analytics.context;
        AssetLoader loader = new AssetLoader();
        loader.assets = context.getAssets();
        new HashMap<>();
        INSTANCE = loader;
    }

    public AssetFileDescriptor openFd(String assetName) {
        try {
            if (assetName.startsWith("file:///android_asset/")) {
                assetName = assetName.substring("file:///android_asset/".length());
            }
            return assets.openFd(assetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public InputStream openStream(String assetName) {
        try {
            return assets.open(assetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

}
