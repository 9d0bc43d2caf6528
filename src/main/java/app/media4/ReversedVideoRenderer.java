/*
 * Renders the track backwards: each requested time t maps to durationUs minus t, with durationUs
 * copied from the track's durationS.
 */
package app.media4;

import app.media5.MediaInfo;

public final class ReversedVideoRenderer extends VideoRenderer {
	public final long durationUs;

	public ReversedVideoRenderer(MediaInfo mediaTrack) {
		super(mediaTrack);
		this.durationUs = mediaTrack.durationS;
	}

	@Override
	public final long mapTimestamp(long timeUs) {
		return durationUs - timeUs;
	}
}
