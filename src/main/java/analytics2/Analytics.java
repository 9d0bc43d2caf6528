/*
 * Gathers the app's event-logging entry points, nearly every one of which ends in send and writes
 * a single info line to the device log under one tag; the many named variants differ only in name.
 * Beside them sit the static application context and shared bitmap, a per-run filter that lets an
 * event name through once, debug logging whose text is built only when that level is enabled, and
 * the mapping between curve space and view pixels together with the curve channel colours.
 */
package analytics2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The app's event log, with the application context and a few shared helpers beside it. The events
 * go to the device log; no analytics service is reached from here.
 */
public final class Analytics {

    /**
     * Names the info and debug lines, and is also the tag whose loggability gates the lazy debug
     * methods, even when they print under another tag.
     */
    private static final String TAG = "Analytics";

    /** The application context; set by the application and the page navigator at start. */
    public static Context context;

    /** The HSL magnifier's sample bitmap; the magnifier recycles and clears it. */
    public static Bitmap bitmap;

    /**
     * Event names that logClickOnce has already sent; the set lives as long as the process and
     * grows by one for each distinct name.
     */
    private static final Set<String> loggedOnce = new HashSet<>();

    private Analytics() {
    }

    /**
     * Returns whatever was last stored, so it is null until the context field has been set.
     */
    public static Context getContext() {
        return context;
    }

    private static void send(String event) {
        // Each event becomes one info-level line reading "event: " and the name; nothing is
        // queued, batched or sent anywhere else.
        Log.i(TAG, "event: " + event);
    }

    /** Logs the event only the first time it is seen while the app runs. */
    public static void logClickOnce(String event) {
        // The set is locked on itself so that, of two threads logging the same name at once, only
        // one sees add succeed.
        synchronized (loggedOnce) {
            if (!loggedOnce.add(event)) {
                // add returns false for a name already present, so a repeat stops here; a null
                // name is treated like any other and is sent once.
                return;
            }
        }
        send(event);
    }

    public static void track(Object value) {
        // String.valueOf turns a null value into the text null, so a line is still written.
        send(String.valueOf(value));
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    /** The message is built only when debug logging is on. */
    public static void log(String tag, Supplier<String> message) {
        // isLoggable reads the level configured for TAG, so with debug off the supplier is never
        // called; a null tag falls back to TAG.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(tag == null ? TAG : tag, message.get());
        }
    }

    /** Both parts are built only when debug logging is on. */
    public static void debugLog(Supplier<String> tag, Supplier<String> message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            // Unlike log, both the tag and the message are deferred suppliers, and both are called
            // only once debug logging is on.
            Log.d(tag.get(), message.get());
        }
    }

    /** The colour of a curve channel: 1 red, 2 green, 3 blue, any other the combined (white). */
    public static int getCurveColor(int colorType) {
        // For example, 2 gives green, while 0, 4 or any negative code gives white.
        switch (colorType) {
            case 1:
                return Color.RED;
            case 2:
                return Color.GREEN;
            case 3:
                return Color.BLUE;
            default:
                return Color.WHITE;
        }
    }

    /**
     * Curve space (0..1 on both axes, y up) to view pixels inside the padding. For example, with a
     * 100 x 100 area and padding 10, (0.5, 0.25) becomes (60, 85).
     */
    public static PointF toViewPoint(float x, float y, int drawWidth, int drawHeight, int padding) {
        // View y grows downward, so y is flipped: y 1 lands on the top padding line and y 0 on
        // drawHeight plus padding.
        return new PointF(x * drawWidth + padding, (1.0f - y) * drawHeight + padding);
    }

    /** View pixels back to curve space; the inverse of toViewPoint. */
    public static PointF toCurvePoint(float x, float y, int drawWidth, int drawHeight, int padding) {
        // Tracing (60, 85) with the same 100 x 100 area and padding 10 gives ((60 - 10) / 100, 1 -
        // (85 - 10) / 100) = (0.5, 0.25); a zero width or height yields infinity or NaN instead of
        // throwing.
        return new PointF((x - padding) / drawWidth, 1.0f - (y - padding) / drawHeight);
    }

    /**
     * From here on each method passes its argument straight to send, so the logged line is the
     * same whichever name a caller uses.
     */
    public static void countFirstDayImport(String event) {
        send(event);
    }

    public static void event(String event) {
        send(event);
    }

    public static void logAbEvent(String event) {
        send(event);
    }

    public static void logAction(String event) {
        send(event);
    }

    public static void logActivationEvent(String event) {
        send(event);
    }

    public static void logAssistEvent(String event) {
        send(event);
    }

    public static void logCameraEvent(String event) {
        send(event);
    }

    public static void logClick(String event) {
        send(event);
    }

    public static void logClickEvent(String event) {
        send(event);
    }

    public static void logCount(String event) {
        send(event);
    }

    public static void logCountEvent(String event) {
        send(event);
    }

    public static void logCpuEvent(String event) {
        send(event);
    }

    public static void logDetail(String event) {
        send(event);
    }

    public static void logDialogEvent(String event) {
        send(event);
    }

    public static void logEnd(String event) {
        send(event);
    }

    public static void logError(String event) {
        send(event);
    }

    public static void logEvent(String event) {
        send(event);
    }

    public static void logEventAction(String event) {
        send(event);
    }

    public static void logEventAlt(String event) {
        send(event);
    }

    public static void logEventCount(String event) {
        send(event);
    }

    public static void logEventCounted(String event) {
        send(event);
    }

    public static void logEventN(String event) {
        send(event);
    }

    public static void logEventScore(String event) {
        send(event);
    }

    public static void logEventV(String event) {
        send(event);
    }

    public static void logEventWithParam(String event) {
        send(event);
    }

    public static void logExperimentEvent(String event) {
        send(event);
    }

    public static void logFeatureEvent(String event) {
        send(event);
    }

    public static void logInfo(String event) {
        send(event);
    }

    public static void logPopupEvent(String event) {
        send(event);
    }

    public static void logPreset(String event) {
        send(event);
    }

    public static void logPrimary(String event) {
        send(event);
    }

    public static void logPurchaseEvent(String event) {
        send(event);
    }

    public static void logSecondary(String event) {
        send(event);
    }

    public static void logStatEvent(String event) {
        send(event);
    }

    public static void logStep(String event) {
        send(event);
    }

    public static void logStepEnd(String event) {
        send(event);
    }

    public static void logTertiary(String event) {
        send(event);
    }

    public static void logVariant(String event) {
        send(event);
    }

    /**
     * Same behaviour as the named variants: the argument goes to send unchanged.
     */
    public static void n(String event) {
        send(event);
    }

    public static void o(String event) {
        send(event);
    }

    public static void onEvent(String event) {
        send(event);
    }

    public static void onEventTag(String event) {
        send(event);
    }

    public static void q(String event) {
        send(event);
    }

    public static void rec(String event) {
        send(event);
    }

    public static void report(String event) {
        send(event);
    }

    public static void reportEvent(String event) {
        send(event);
    }

    public static void reportPhotoAction(String event) {
        send(event);
    }

    public static void reportPurchaseAction(String event) {
        send(event);
    }

    public static void sendEvent(String event) {
        send(event);
    }

    public static void sendSecondaryEvent(String event) {
        send(event);
    }

    public static void trackAction(String event) {
        send(event);
    }

    public static void trackAlbumEvent(String event) {
        send(event);
    }

    public static void trackBanner(String event) {
        send(event);
    }

    public static void trackClick(String event) {
        send(event);
    }

    public static void trackEditEvent(String event) {
        send(event);
    }

    public static void trackError(String event) {
        send(event);
    }

    public static void trackEvent(String event) {
        send(event);
    }

    public static void trackEventWithLabel(String event) {
        send(event);
    }

    public static void trackFeature(String event) {
        send(event);
    }

    public static void trackPageEvent(String event) {
        send(event);
    }

    public static void trackUserEvent(String event) {
        send(event);
    }
}
