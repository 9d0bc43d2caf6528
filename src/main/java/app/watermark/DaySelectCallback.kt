/*
 * Stores the day under the day wheel's center in the date model, restyles the wheel around that
 * day, and posts an edit event only when the day actually changed.
 */
package app.watermark

/**
 * Date selection callback for the day wheel.
 */
class DaySelectCallback(private val controller: WatermarkDateController) :
    WatermarkDateController.DateScrollListener.SelectionCallback {

    override fun onItemSelected(position: Int) {
        // Does nothing while no DateState is attached to the controller.
        val dateState = controller.dateState ?: return
        val wheel = dateState.dayWheel
        val newDay = wheel.getItemAt(position).value
        val model = dateState.model
        // Even when the day is unchanged, the wheel is restyled so the snapped item shows as
        // selected.
        if (model.dayOfMonth == newDay) {
            val w = dateState.dayWheel
            DateState.centerOn(w, null, model.dayOfMonth)
        } else {
            model.dayOfMonth = newDay
            val w = dateState.dayWheel
            DateState.centerOn(w, null, model.dayOfMonth)
            EditState.postEditEvent()
        }
    }
}
