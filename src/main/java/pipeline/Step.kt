package pipeline

/** A pipeline step fed a key and a value; RoutedCallback passes the value on to its consumer. */
interface Step {
    fun accept(x0: Any, y0: Any)
}
