/*
 * Aliases the album-ops menu into this package so the click dispatcher can use it.
 */
package app.listener

typealias SinglePrjOpMenu = ui.albumops.SinglePrjOpMenu
