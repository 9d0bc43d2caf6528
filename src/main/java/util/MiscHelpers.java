/*
 * Static helpers for arithmetic rounding, creating an ImageView with an id, string and map
 * building, and debug logging. The constructor keeps nothing and invoke does nothing.
 */
package util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import java.util.HashMap;

import util.timed.PlayerEvents;

public final class MiscHelpers implements PlayerEvents.PlayerListener {

    public MiscHelpers(AnalyticsListener6.Callback owner, int loadEventInfo) {
    }

    /**
     * Math.round rounds halves up, so 1.5 * 3 + 0.25 = 4.75 gives 5, and 4.5 gives 5.
     */
    public static int roundMultiplyAdd(float scale, float width, float groupIndex) {
        return Math.round(scale * width + groupIndex);
    }

    public static ImageView createImageView(Context context, int id) {
        ImageView view = new ImageView(context);
        view.setId(id);
        return view;
    }

    public static String concatWithInts(String prefix, int mediaPeriodIndex, String separator, int loadEventId) {
        return new StringBuilder(prefix)
                .append(mediaPeriodIndex)
                .append(separator)
                .append(loadEventId)
                .toString();
    }

    /**
     * Returns a new raw map holding exactly the one given entry.
     */
    public static HashMap newStringMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * The value follows msg with no separator, so "n=" and 3 logs "n=3" under tag.
     */
    public static void logDebug(String msg, int value, String tag) {
        Log.d(tag, msg + value);
    }

    @Override
    public void invoke(Object o) {

    }
}
