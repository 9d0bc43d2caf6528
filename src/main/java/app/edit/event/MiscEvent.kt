/*
 * Two payload-free events, one to hide and one to show.
 */
package app.edit.event

sealed interface MiscEvent {
    object Hide : MiscEvent
    object Show : MiscEvent
}
