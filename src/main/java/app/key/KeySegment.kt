package app.key

/**
 * One part of a store key; keys are built by appending segments.
 */
class KeySegment(private val text: String) {
    override fun toString(): String = text
}
