package tracking

import app.log.TipViewHolder

/**
 * Declares no members of its own and exposes only what TipViewHolder provides.
 */
object ReservedTracker2 : TipViewHolder()
