/*
 * Holds suppliers for the two name dialog states, which NameClickHandler fetches on each tap, plus
 * a shown flag.
 */
package app.watermark

import app.device.edit.AuthorOneField
import app.device.edit.AuthorTwoField
import pool.Supplier2

class NameEditState(
    parentState: WatermarkMenuState,
    val name1DialogState: Supplier2<AuthorOneField>,
    val name2DialogState: Supplier2<AuthorTwoField>
) : EditState(parentState) {
    var wasShown = false
}
