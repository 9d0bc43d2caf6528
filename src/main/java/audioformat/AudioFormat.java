package audioformat;

/**
 * The PCM format of an audio stream, in android.media.AudioFormat's terms: propertySetMask tells
 * which of encoding (1), sample rate (2) and channel mask (4) are set; encoding 2 is 16-bit PCM,
 * channel mask 12 is stereo.
 */
public class AudioFormat {
    public final int propertySetMask;
    public final int encoding;
    public final int sampleRate;
    public final int channelMask;
    public final int channelIndexMask;

    public AudioFormat(int propertySetMask, int encoding, int sampleRate, int channelMask, int channelIndexMask) {
        this.propertySetMask = propertySetMask;
        this.encoding = encoding;
        this.sampleRate = sampleRate;
        this.channelMask = channelMask;
        this.channelIndexMask = channelIndexMask;
    }

    /** Channels in the mask (the index mask when no position mask is set). */
    public int getChannelCount() {
        return Integer.bitCount(channelMask != 0 ? channelMask : channelIndexMask);
    }

    public int getPcmEncoding() {
        return encoding;
    }

    /** Bytes of one frame: encoding 3 is 8-bit, 4 float, else 16-bit, times the channels. */
    public int getBytesPerFrame() {
        int bytesPerSample = encoding == 3 ? 1 : encoding == 4 ? 4 : 2;
        return bytesPerSample * getChannelCount();
    }
}
