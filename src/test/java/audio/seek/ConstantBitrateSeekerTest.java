package audio.seek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.media3.extractor.SeekMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantBitrateSeekerTest {

    // 1000 bytes a frame, 1152 samples a frame at 44.1 kHz, data from byte 100, 100 frames.
    private final ConstantBitrateSeeker seeker =
            new ConstantBitrateSeeker(new SeekHeader(1000, 44100), 1152, 100, 100 + 100 * 1000);

    @Test
    public void durationCountsWholeFrames() {
        assertEquals(100, seeker.packetCount);
        assertEquals(100L * 1152 * 1_000_000 / 44100, seeker.getDurationUs());
    }

    @Test
    public void seekPointsBracketTheTime() {
        long frameUs = 1152L * 1_000_000 / 44100;
        // Between frame 10 and 11: the first point is frame 10, the second frame 11.
        SeekMap.SeekPoints between = seeker.getSeekPoints(frameUs * 10 + 5);
        assertEquals(100 + 10 * 1000, between.first.position);
        assertEquals(100 + 11 * 1000, between.second.position);

        // On the first frame exactly, one point serves as both.
        SeekMap.SeekPoints exact = seeker.getSeekPoints(0);
        assertSame(exact.first, exact.second);
        assertEquals(100, exact.first.position);

        // Past the end the last frame is used.
        SeekMap.SeekPoints past = seeker.getSeekPoints(Long.MAX_VALUE / 1_000_000);
        assertEquals(100 + 99 * 1000, past.first.position);
        assertSame(past.first, past.second);
    }
}
