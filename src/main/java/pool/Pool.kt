package pool

/**
 * Keeps instances for reuse.
 */
interface Pool<T : Any> {
    /** A pooled instance, or null when the pool is empty. */
    fun acquire(): T?

    /** Returns the instance to the pool; false when the pool keeps no more. */
    fun release(instance: T): Boolean
}
