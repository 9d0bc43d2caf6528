package util;

/**
 * Receives the player's analytics events.
 */
public interface AnalyticsListener6 {

    /** The time and place in the playback that an event belongs to. */
    interface Callback {
    }

    void dispatch(Callback eventTime, int eventId, long ptsUs);

    void onEvents(Object events);

    void onAudioPositionAdvancing(Object event);
}
