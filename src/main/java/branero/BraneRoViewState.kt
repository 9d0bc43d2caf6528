/*
 * Immutable state held in BraneRoViewModel's flow; isShow defaults to false.
 */
package branero

data class BraneRoViewState(
    val isShow : Boolean= false
) {
}
