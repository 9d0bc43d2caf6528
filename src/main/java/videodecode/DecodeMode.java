package videodecode;

/**
 * How SourceReader decodes a video: with the platform's hardware codec, or with the native
 * software decoder.
 */
public enum DecodeMode {
    HARDWARE_DECODE,
    SOFTWARE_DECODE
}
