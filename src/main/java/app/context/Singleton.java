/*
 * An empty final class whose only member is a static field of its own type.
 */
package app.context;

public final class Singleton {
    public static Singleton instance;
}
