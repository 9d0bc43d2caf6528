/*
 * A tracker with no events of its own, shared through one instance.
 */
package tracking

import app.log.TipViewHolder

class ReservedTracker : TipViewHolder() {
    companion object {
        @JvmField
        val instance: ReservedTracker = ReservedTracker()
    }
}
