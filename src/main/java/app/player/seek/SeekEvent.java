/*
 * A single seek request queued by SeekDispatcher.enqueueSeek: target position and force flag.
 */
package app.player.seek;

public final class SeekEvent {

    public long positionUs;
    public boolean forceSeek;
}
