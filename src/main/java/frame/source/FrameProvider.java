package frame.source;

import androidx.media3.common.Metadata;

/**
 * Maps one TimedSample to one Metadata on each call.
 */
public interface FrameProvider {
    Metadata createFrame(TimedSample sample);
}
