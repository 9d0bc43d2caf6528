package app.actions

import callback.ActionCallback

/** Holder whose click runs [listener]'s action. */
class ActionHolder(@JvmField val listener: ActionCallback)
