package player;

/**
 * The playback position that a frame source waits on: the player writes position and duration,
 * a waiter sets targetPosition and waits on lock until position reaches it.
 */
public class FrameSyncClock {
    public final Object lock = new Object();
    public volatile long position;
    public volatile long duration;
    public volatile long targetPosition;
}
