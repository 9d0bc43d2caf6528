/*
 * A functional interface that turns one value of type T into a result of type R.
 */
package app.func;

@FunctionalInterface
public interface Mapper<T, R>
{
    R apply(final T p0);
}
