/*
 * Carries a single free-try count as an immutable value.
 */
package app.renvovo

data class RenvoVoPassData constructor(@JvmField val freeTryCount: Int)
