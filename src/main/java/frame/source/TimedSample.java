package frame.source;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * A decoder input buffer that also carries a sample time in microseconds.
 */
public final class TimedSample extends DecoderInputBuffer {
    public long timeUs;

    /**
     * The int goes unchanged to the DecoderInputBuffer constructor: the buffer replacement mode.
     */
    public TimedSample(int i) {
        super(i);
    }
}
