/*
 * Picks a size from the largest powered-on display. Its real size is taken in landscape and capped
 * at 1920x1080 by area. When a quirk is present, a larger vendor-verified PRIV size can replace
 * it. The result is computed once and cached, and a single shared instance is made lazily under
 * LOCK.
 */
package app.dispatch6;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

import androidx.camera.core.impl.SurfaceConfig;

import common.ResolutionQuirk;
import quirk.PreviewSizeLimiter;

public final class DisplayHelper {

    /**
     * Area 1920*1080 = 2,073,600 pixels, the cap used in computeTargetSize.
     */
    public static final Size DEFAULT_SIZE = new Size(1920, 1080);

    public final DisplayManager displayManager;
    
    public final PreviewSizeLimiter sizeCache = new PreviewSizeLimiter();

    public volatile Size cachedSize = null;

    public static volatile DisplayHelper instance = null;
    public static final Object LOCK = new Object();

    /**
     * Double-checked creation, and volatile makes the finished instance visible to other threads.
     * Only the first caller's Context is used, and later contexts are ignored.
     */
    public static DisplayHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DisplayHelper(context);
                }
            }
        }
        return instance;
    }

    public DisplayHelper(Context context) {
        displayManager = (DisplayManager)
                context.getSystemService(Context.DISPLAY_SERVICE);
    }

    public Size getSize() {
        Size targetSize;
        // The cache is never cleared, so later display changes do not affect this instance.
        if (cachedSize != null) {
            return cachedSize;
        } else {
            targetSize = computeTargetSize();
        }
        cachedSize = targetSize;
        return cachedSize;
    }

    public Size computeTargetSize() {
        Point point = new Point();
        getDisplay().getRealSize(point);
        // Real display size in landscape orientation
        Size currentResolution;
        // Width is always the longer side, for example a 1080x2400 portrait screen becomes
        // 2400x1080.
        if (point.x > point.y) {
            currentResolution = new Size(point.x, point.y);
        } else {
            currentResolution = new Size(point.y, point.x);
        }
        Size outputSize = currentResolution;
        // The cap compares areas, not sides. For example 2400x1080 gives 2,592,000 > 2,073,600, so
        // it becomes 1920x1080. A 1280x720 display keeps its own size.
        if (currentResolution.getWidth() * currentResolution.getHeight()
                > DEFAULT_SIZE.getWidth() * DEFAULT_SIZE.getHeight()) {
            outputSize = DEFAULT_SIZE;
        }
        if (sizeCache.quirk != null) {
            Size vendorSize = ResolutionQuirk.getVerifiedSize(SurfaceConfig.ConfigType.PRIV);
            // The vendor size is taken only if it has a strictly larger area than the size chosen
            // so far.
            if (vendorSize != null && vendorSize.getWidth() * vendorSize.getHeight()
                    > outputSize.getWidth() * outputSize.getHeight()) {
                outputSize = vendorSize;
            }
        }
        return outputSize;
    }

    public Display getDisplay() {
        Display outputDisplay = null;
        int offDisplayPoint = -1;
        Display[] displays = displayManager.getDisplays();
        // A single display is returned even if it is off.
        if (displays.length == 1) {
            return displays[0];
        }
        // Off displays are skipped. The strict > keeps the first of equally sized displays, and
        // the -1 start lets even a zero-area display be chosen.
        for (Display display : displays) {
            if (display.getState() != Display.STATE_OFF) {
                Point point = new Point();
                display.getRealSize(point);
                if (point.x * point.y > offDisplayPoint) {
                    outputDisplay = display;
                    offDisplayPoint = point.x * point.y;
                }
            }
        }
        if (outputDisplay == null) {
            // Reached when there are no displays or every display is off.
            throw new IllegalArgumentException(
                    "No display can be found from the input display manager!");
        }
        return outputDisplay;
    }

}
