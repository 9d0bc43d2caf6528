package events;

/** Told the player's position and the media's duration as playback goes on. */
public interface PlaybackEventListener {
    void a(long position, long duration);
}
