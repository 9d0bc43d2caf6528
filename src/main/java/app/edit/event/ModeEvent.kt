/*
 * Payload-free events to enter, exit or toggle a mode.
 */
package app.edit.event

sealed interface ModeEvent {
    object EnterMode : ModeEvent
    object ExitMode : ModeEvent
    object ToggleMode : ModeEvent
}
