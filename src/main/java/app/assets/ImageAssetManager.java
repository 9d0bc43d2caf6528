/*
 * Holds what image lookup needs: a normalized image folder, the image asset map and the host
 * view's context. The constructor sets up either a working state or a degraded one with no context
 * and an empty map.
 */
package app.assets;

import com.airbnb.lottie.LottieImageAsset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetManager {
    public static final Object lock = new Object();
    public final Map<String, LottieImageAsset> images;
    public final Context context;
    public String imageFolder;

    public ImageAssetManager(Drawable.Callback callback, String imageFolder, Map<String, LottieImageAsset> images) {
        this.imageFolder = imageFolder;
        // Ensures the folder ends in a slash so file names can be appended: "images" becomes
        // "images/", while "images/" is kept; null or empty folders are left untouched, and the
        // isEmpty test guards the charAt call.
        if (!TextUtils.isEmpty(imageFolder) && this.imageFolder.charAt(this.imageFolder.length() - 1) != '/') {
            this.imageFolder += '/';
        }
        // Without a View host the caller's map is dropped for a fresh empty HashMap and context
        // stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap<>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        this.images = images;
    }
}
