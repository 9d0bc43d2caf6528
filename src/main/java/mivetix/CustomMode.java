package mivetix;

/**
 * A single smart retouch repair; NONE when a scene mode is used instead.
 */
public enum CustomMode {
    NONE,
    DEHAZING,
    TOP_LIGHT,
    BRIGHTEN,
    DARKEN,
    UN_SHARP,
    BRIGHT_COLORS,
    VIVID_COLORS,
    YELLOW_REMOVAL
}
