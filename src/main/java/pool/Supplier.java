package pool;

/**
 * Supplier2 under the name that some callers use.
 */
public interface Supplier<T> extends Supplier2<T> {
}
