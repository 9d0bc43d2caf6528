package cache;

import androidx.collection.SimpleArrayMap;

/** A small map for wrapper caches, keyed by the object each wrapper wraps. */
public final class LookupMap<K, V> extends SimpleArrayMap<K, V> {
}
