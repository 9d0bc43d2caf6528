package com.weltetec.depthEditor.app.page;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * What a page context tells its activity. The type says what happened:
 * 1 the activity was just bound (inflate a fresh layout), 2 the page is shown again (inflate only
 * if there is no layout yet), 4 the page is closing (no more rendering), 5 the page's state
 * changed (redraw from it). Type 5 events may carry extras under string keys that name what
 * changed.
 */
public class Event {
    public final int type;
    private final HashMap<String, Object> extraInfo = new HashMap<>();

    public Event(int type) {
        this.type = type;
    }

    public void putExtraInfo(String key, Object value) {
        extraInfo.put(key, value);
    }

    /**
     * The extra under key if it is a clazz, otherwise null.
     */
    @Nullable
    public <E> E getExtraInfoAs(Class<E> clazz, String key) {
        Object value = extraInfo.get(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }

    /**
     * Shared events without extras.
     */
    public static final class EventPresets {
        /** The page's state changed: redraw everything from it. */
        public static final Event SCALE = new Event(5);
        /** The page's state changed: redraw everything from it. */
        public static final Event EVENT_PAGE_STATE_UPD = new Event(5);
        /** The page is closing. */
        public static final Event ENTER = new Event(4);

        private EventPresets() {
        }
    }
}
