package app.selneTro

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out a distinct id to each render node that asks, counting up from 1.
 */
object EditorStateHolder {
    private val lastId = AtomicInteger()

    fun nextId(): Int = lastId.incrementAndGet()
}
