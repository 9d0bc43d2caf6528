package tracking

import app.log.TipViewHolder

/**
 * Declares no members of its own and exposes only what TipViewHolder provides.
 */
object ReservedTracker2 : TipViewHolder() {
    val instance: ReservedTracker2 get() = this
}
