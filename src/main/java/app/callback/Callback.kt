package app.callback

/** Told each object its owner lets go of, to free it (MediaDispatcher releases the filter it gets). */
fun interface Callback {
    fun accept(o: Any?)
}
