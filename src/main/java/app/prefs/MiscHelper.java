/*
 * Mixed helpers plus a player-event listener: value rescaling, string building and an MMKV boolean
 * write.
 */
package app.prefs;

import com.tencent.mmkv.MMKV;

import java.util.Objects;

import util.PlaybackListener;
import util.timed.PlayerEvents;

public final class MiscHelper implements PlayerEvents.PlayerListener {
    /**
     * Keeps neither argument.
     */
    public MiscHelper(PlaybackListener.Callback callback, int i) {
    }

    public static float normalizeValue(float value, float min, float range, float offset) {
        // Value 30, min 10, range 40 and offset 1 give 20 / 40 + 1 = 1.5.
        return (value - min) / range + offset;
    }


    public static String appendClassName(String prefix, Class type) {
        return new StringBuilder(prefix).append(type).toString();
    }

    public static void saveBoolean(MMKV mmkv, String key, boolean value) {
        mmkv.putBoolean(key, value).apply();
    }

    @Override
    public void invoke(Object listener) {
        // Any other listener type throws ClassCastException here; a null passes the cast and fails
        // at requireNonNull.
        PlaybackListener playerEventListener = (PlaybackListener) listener;
        Objects.requireNonNull(playerEventListener);
    }
}
