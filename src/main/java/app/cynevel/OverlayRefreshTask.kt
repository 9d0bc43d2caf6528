/*
 * Runnable that makes position the owner's selected category and refreshes that row and the
 * notifyPosition row with a non-null payload.
 */
package app.cynevel

class OverlayRefreshTask(
    val owner: CyneVelPage,
    val position: Int,
    val notifyPosition: Int,
) : Runnable {

    override fun run() {
        val o = owner
        val adapter = o.categoryAdapter
        adapter?.selectedIndex = position
        adapter?.notifyItemChanged(position, Any())
        o.categoryAdapter?.notifyItemChanged(notifyPosition, Any())
    }
}
