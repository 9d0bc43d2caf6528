package util;

/**
 * Hash codes that combine several fields.
 */
public final class HashUtil {

    private HashUtil() {
    }

    /** Combines an int with an object's hash code; a null object counts as 0. */
    public static int hash(int value, Object object) {
        return 31 * value + (object == null ? 0 : object.hashCode());
    }
}
