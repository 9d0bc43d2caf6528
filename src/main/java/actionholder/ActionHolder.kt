package actionholder

import app.page.overlay.ToggleEventTrigger

/** Holder whose click flips [state] on or off and sends the page its event. */
class ActionHolder(@JvmField val state: ToggleEventTrigger)
