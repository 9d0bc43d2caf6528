package util.timed;

import androidx.media3.common.FlagSet;

/**
 * The callbacks that the player hands to each of its listeners.
 */
public final class PlayerEvents {
    private PlayerEvents() {
    }

    /** One event, delivered to one listener. */
    public interface PlayerListener {
        void invoke(Object listener);
    }

    /** An event that keeps a reference to the player it came from. */
    public interface PlayerRef extends PlayerListener {
    }

    /** Called once per listener after a batch of events, with the events' flags. */
    public interface PlayerEventListener {
        void onTracksChanged(Object listener, FlagSet flags);
    }
}
