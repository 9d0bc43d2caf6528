package app.util;

/**
 * Hands out a value when asked, such as a page created on first use.
 */
public interface Supplier<T> {
    T get();
}
