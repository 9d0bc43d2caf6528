/*
 * Handles a settled month wheel. It stores the month, restyles the month wheel with a text
 * formatter, and rebuilds the day wheel, posting an edit event only when the month changed.
 */
package app.watermark

import app.dispatch6.CallbackDispatcher

/**
 * Date selection callback for the month wheel.
 * Selecting a month also re-syncs the day wheel.
 */
class MonthSelectCallback(private val controller: WatermarkDateController) :
    WatermarkDateController.DateScrollListener.SelectionCallback {

    override fun onItemSelected(position: Int) {
        val dateState = controller.dateState ?: return
        val wheel = dateState.monthWheel
        val newMonth = wheel.getItemAt(position).value
        val model = dateState.model
        if (model.month == newMonth) {
            val cb = androidx.media3.common.NodeLinkMapper(4)
            DateState.centerOn(wheel, cb, model.month)
            dateState.syncDayRange()
        } else {
            model.month = newMonth
            val cb = CallbackDispatcher(4) as app.func.Mapper<Int?, String>
            DateState.centerOn(wheel, cb, model.month)
            // Clamps the stored day into the rebuilt range; for example, day 31 becomes 30 when
            // the new wheel ends at 30.
            dateState.syncDayRange()
            EditState.postEditEvent()
        }
    }
}
