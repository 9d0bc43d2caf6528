package audio.seek;

/** The frame layout of a constant-bitrate audio stream: bytes per frame and samples per second. */
public final class SeekHeader {
    public final int bytesPerFrame;
    public final int sampleRate;

    public SeekHeader(int bytesPerFrame, int sampleRate) {
        this.bytesPerFrame = bytesPerFrame;
        this.sampleRate = sampleRate;
    }
}
