package audio.seek;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * A time to position converter for constant bitrate audio streams.
 */
public final class ConstantBitrateSeeker implements SeekMap {
    /**
     * Converts between time and byte position by treating every frame as bytesPerFrame long.
     */
    public final SeekHeader header;
    public final int framesPerPacket;
    public final long startPosition;
    public final long durationUs;
    public final long packetCount;
    

    /**
     * @param MpegAudioHeader The header holding the sample rate and frame size.
     * @param firstFramePosition The position (byte offset) of the start of the first frame.
     * @param inputLength The length of the stream in bytes.
     */
    public ConstantBitrateSeeker(
            SeekHeader MpegAudioHeader, int framesPerPacket, long firstFramePosition, long inputLength) {
        header = MpegAudioHeader;
        this.framesPerPacket = framesPerPacket;
        startPosition = firstFramePosition;
        // Counts whole frames only; a trailing partial frame is dropped. For example, 1000 bytes
        // at 417 bytes per frame gives 2.
        packetCount = (inputLength - firstFramePosition) / MpegAudioHeader.bytesPerFrame;
        durationUs =
                Util.scaleLargeTimestamp(packetCount * framesPerPacket, 1000000L, MpegAudioHeader.sampleRate);
    }
    
    @Override
    public boolean isSeekable() {
        return true;
    }
    
    /**
     * Target frame index = timeUs * sampleRate / (framesPerPacket * 1000000). With 1000000 µs,
     * 44100 Hz and 1152 per packet this gives 38.28, truncated to 38.
     */
    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Clamp the target frame into the stream's frame range.
        long targetFrame = Util.constrainValue((timeUs * header.sampleRate) / (framesPerPacket * 1000000L), 0,
                packetCount - 1);
        long frame = targetFrame;
        long frameSize = header.bytesPerFrame;
        long frameOffset = frame * frameSize;
        long firstFramePosition = startPosition + frameOffset;
        long seekTime = Util.scaleLargeTimestamp(frame * framesPerPacket, 1000000L, header.sampleRate);
        SeekPoint firstSeekPoint = new SeekPoint(seekTime, firstFramePosition);
        
        // Returns a single point when the frame start already reaches the target or no later frame
        // exists. Otherwise the target lies between this frame and the next one.
        if (seekTime >= timeUs || targetFrame == packetCount - 1) {
            return new SeekMap.SeekPoints(firstSeekPoint, firstSeekPoint);
        } else {
            long secondSeekFrame = targetFrame + 1;
            long secondSeekFrameOffset = secondSeekFrame * frameSize;
            long secondSeekPosition = startPosition + secondSeekFrameOffset;
            long secondSeekTime =
                    Util.scaleLargeTimestamp(secondSeekFrame * framesPerPacket, 1000000L, header.sampleRate);
            SeekPoint secondSeekPoint = new SeekPoint(secondSeekTime, secondSeekPosition);
            return new SeekMap.SeekPoints(firstSeekPoint, secondSeekPoint);
        }
    }
    
    @Override
    public long getDurationUs() {
        return durationUs;
    }
    
}
