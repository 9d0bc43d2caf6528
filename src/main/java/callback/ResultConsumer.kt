package callback

/** Takes one result of type T. */
fun interface ResultConsumer<T> {
    fun accept(t: T)
}
