/*
 * A single-method callback that receives one result value of type T.
 */
package crash;

public interface Callback2<T> { void onResult(T result); }
