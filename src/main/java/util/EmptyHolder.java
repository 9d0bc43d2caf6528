/*
 * Final class with no fields or methods, so it carries no state or behaviour.
 */
package util;

public final class EmptyHolder {
}
