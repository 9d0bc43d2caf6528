package app.function;

/**
 * Functional interface that take a value and return a result
 *
 * @param <T> the type of value
 * @param <R> the type of result
 */
@FunctionalInterface
public interface ValueMapper<T, R> {
    /**
     * Must return a result of type R for each value passed in.
     */
    R apply(T value);
}
