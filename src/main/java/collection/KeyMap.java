package collection;

import java.util.HashMap;

/** A map from keys to cached values. */
public final class KeyMap<K, V> extends HashMap<K, V> {
}
