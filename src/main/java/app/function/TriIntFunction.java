package app.function;

import java.io.IOException;

/**
 * Functional interface that take an object and two integer values and return an integer.
 */
@FunctionalInterface
public interface TriIntFunction<T, U, V, R> {
    /**
     * May throw IOException, so callers must handle or propagate it.
     */
    Integer apply2(Object value1, Integer value2, Integer value3) throws IOException;
}
