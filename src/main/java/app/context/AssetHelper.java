/*
 * Opens bundled assets through one AssetManager, taken from CommonUtils.baseContext when the class
 * initializes, so that context must be set first. open, openAsset and open2 all make the same call
 * and return null on IOException; callers must null-check and close the stream. assetExists
 * instead probes with a caller-given context by opening the asset and closing it at once.
 */
package app.context;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import app.dispatch6.CommonUtils;

public final class AssetHelper {
    public static final AssetHelper INSTANCE;
    public AssetManager assetManager;

    static {
        Context context = CommonUtils.baseContext;
        AssetHelper assetHelper = new AssetHelper();
        assetHelper.assetManager = context.getAssets();
        INSTANCE = assetHelper;
    }

    /**
     * Same object as INSTANCE. It is assigned after the static block in textual order, so it is
     * already non-null.
     */
    public static final AssetHelper instance = INSTANCE;

    public static boolean assetExists(Context context, String str) {
        try {
            context.getResources().getAssets().open(str).close();
            return true;
        } catch (IOException unused) {
            return false;
        }
    }

    public final InputStream open(String str) {
        return open2(str);
    }

    public final InputStream openAsset(String str) {
        return open2(str);
    }

    public final InputStream open2(String str) {
        try {
            return this.assetManager.open(str);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
