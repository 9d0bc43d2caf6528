/*
 * Declares no methods, so implementing it only adds a type.
 */
package app.holder;

public interface Marker<R> {
}
