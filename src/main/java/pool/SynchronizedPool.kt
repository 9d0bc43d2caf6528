/*
 * Runs ObjectPool's release and acquire under one shared lock, so concurrent calls never
 * interleave.
 */
package pool

class SynchronizedPool<T : Any>(maxPoolSize: Int) : ObjectPool<T>(maxPoolSize) {
    @JvmField
    val lock = Any()

    override fun release(instance: T) = synchronized(lock) { super.release(instance) }

    override fun acquire() = synchronized(lock) { super.acquire() }
}
