package release

/** Something holding resources that its owner frees by calling [release]. */
fun interface Releasable {
    fun release()
}
