/*
 * Holds a single shared object that the tune adapter uses as a partial-refresh payload token.
 */
package app.page.tune

object PayloadMarker {
    val payloadMarker = Any()
}
