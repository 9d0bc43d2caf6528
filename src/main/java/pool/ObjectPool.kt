package pool

/**
 * Fixed-capacity LIFO pool. Slots 0 until size hold pooled instances and every slot above them is
 * null.
 */
open class ObjectPool<T : Any>(maxSize: Int) : Pool<T> {

    @JvmField
    val items: Array<Any?>

    @JvmField
    var size = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    override fun release(instance: T): Boolean {
        // Compares by identity in O(size). Releasing the same instance twice throws
        // IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        // When the pool is full the instance is not kept and false is returned.
        if (size < items.size) {
            items[size] = instance
            ++size
            return true
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance: T = items[lastPooledIndex] as T
            // Clears the slot so the pool keeps no reference to an acquired instance.
            items[lastPooledIndex] = null
            --size
            return instance
        }

        return null
    }

    /**
     * Check if an instance is already in the pool.
     *
     * @param instance instance to check.
     * @return True if the instance is in the pool.
     */
    protected fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
