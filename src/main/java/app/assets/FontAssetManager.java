/*
 * Holds font lookup state for a drawable host: an AssetManager taken from the host view's context,
 * two initially empty maps, a text store built with argument 0, and the ".ttf" extension string.
 */
package app.assets;

import app.camera.ui2.OverlayBinder;
import com.airbnb.lottie.utils.Logger;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class FontAssetManager {
    public final AssetManager assets;
    public final HashMap fontFamilies = new HashMap<>();
    public final HashMap typefaces = new HashMap<>();
    public final OverlayBinder textStore = new OverlayBinder(0);
    public final String fontExtension = ".ttf";

    public FontAssetManager(Drawable.Callback callback) {
        // A callback that is not a View has no context to read assets from, so a warning is logged
        // and assets stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }
}
