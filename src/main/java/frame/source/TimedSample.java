package frame.source;

import buffer.InputBuffer;

/**
 * An InputBuffer that also carries a sample time in microseconds.
 */
public final class TimedSample extends InputBuffer {
    public long timeUs;

    /**
     * The int goes unchanged to the InputBuffer constructor.
     */
    public TimedSample(int i) {
        super(i);
    }
}
