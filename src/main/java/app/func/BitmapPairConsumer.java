/*
 * A callback that takes two values of separate types and returns nothing.
 */
package app.func;

public interface BitmapPairConsumer<T, U>
{
    void accept(final T p0, final U p1);
}
