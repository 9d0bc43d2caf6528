package frame.source;

import androidx.media3.common.E_2;

/**
 * Maps one TimedSample to one E_2 on each call.
 */
public interface FrameProvider {
    E_2 createFrame(TimedSample sample);
}
