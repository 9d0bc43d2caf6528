package app.surface

/**
 * The size of the surface a task renders to, written under [lock] by CallbackAdapter's size
 * listener.
 */
class SizeHolder {
    val lock = Any()
    var width = 0
    var height = 0
}
