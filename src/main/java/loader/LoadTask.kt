package loader

/**
 * A pending load; a posted cancel sets [cancelled], which the load reads before handing on its
 * result.
 */
class LoadTask {
    @Volatile
    @JvmField
    var cancelled = false
}
