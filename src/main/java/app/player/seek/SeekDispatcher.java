/*
 * Collects seek requests in a queue as SeekEvent objects and forwards position updates to the
 * playback listener reached through the player reference's owning session.
 */
package app.player.seek;

import app.camera.download.MenuCallbackDispatcher;

import androidx.media3.exoplayer.PlaybackCallbackDispatcher;

import hwdecode.PlayerSession;
import clips.ClipSource;

import java.util.concurrent.LinkedBlockingQueue;

public final class SeekDispatcher {

    public interface PlayerRef { }

    public LinkedBlockingQueue<SeekEvent> queue;

    public Thread worker;
    public volatile boolean running;
    public boolean paused;
    public long lastTime;
    public long lastPosition;

    public ClipSource source;
    public PlayerRef playerRef;

    public final void notifyPosition(long playerPositionUs) {
        // Nothing is forwarded while running is set or before a player reference exists.
        if (running) return;
        if (playerRef == null) {
            return;
        }
        long fromUs = lastPosition;
        long toUs = playerPositionUs;
        // playerRef must be a MenuCallbackDispatcher whose owner is a PlayerSession; otherwise
        // these casts throw.
        PlaybackCallbackDispatcher player = ((PlayerSession) ((MenuCallbackDispatcher) playerRef).owner).listener;
        if (player != null) {
            player.a(fromUs, toUs);
        }
    }

    public final void enqueueSeek(long playerPositionUs, boolean force) {
        try {
            SeekEvent event = new SeekEvent();
            event.positionUs = playerPositionUs;
            event.forceSeek = force;
            // queue must already be set; on interrupt the event is dropped and only the stack
            // trace is printed.
            queue.put(event);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
