/*
 * Immutable state for the new-user benefits view; show defaults to false.
 */
package app.camera.benefits

data class NewUserBenefitsState(
    val show: Boolean = false,
)
