/*
 * Stores the year under the year wheel's center in the date model, restyles the wheel around it,
 * and posts an edit event only when the year differs.
 */
package app.watermark

import util.MessageHelper

/**
 * Date selection callback for the year wheel.
 */
class YearSelectCallback(private val controller: WatermarkDateController) :
    WatermarkDateController.DateScrollListener.SelectionCallback {

    override fun onItemSelected(position: Int) {
        val dateState = controller.dateState ?: return
        val wheel = dateState.yearWheel
        val newYear = wheel.getItemAt(position).value
        val model = dateState.model
        // An unchanged year still restyles the wheel, but posts no event.
        if (model.year == newYear) {
            DateState.centerOn(wheel, null, model.year)
        } else {
            model.year = newYear
            DateState.centerOn(wheel, null, model.year)
            EditState.postEditEvent()
        }
        // Logs the position on every call, whether or not the year changed.
        MessageHelper.logInt("callCb:11111 ", position, "")
    }
}
