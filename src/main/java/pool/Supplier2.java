package pool;

/**
 * Gives a value each time it is asked.
 */
public interface Supplier2<T> {
    T get();
}
