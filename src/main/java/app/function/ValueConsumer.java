package app.function;

/**
 * Functional interface that consume a value and do not give a result.
 *
 * @param <T> the type of value
 */
@FunctionalInterface
public interface ValueConsumer<T> {
    /**
     * Called once per value, and any result is discarded.
     */
    void accept(T value);
}
