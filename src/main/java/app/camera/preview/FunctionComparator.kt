/*
 * Adapts a two-argument lambda to Comparator, passing both items unchanged.
 */
package app.camera.preview

class FunctionComparator(val function: (Any?, Any?) -> Int) :
    Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return this.function.invoke(o1, o2)
    }
}
