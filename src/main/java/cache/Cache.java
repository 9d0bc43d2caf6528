package cache;

/**
 * Looks a value up by its key; the overlay cache asks it for an overlay's local file path.
 */
public interface Cache<K, V> {
    V apply(K key);
}
