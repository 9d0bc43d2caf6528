/*
 * Holds one static concurrent map, shared by every caller in the process.
 */
package app.cache.key;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedKeyCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
