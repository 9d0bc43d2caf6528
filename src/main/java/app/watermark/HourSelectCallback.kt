/*
 * Stores the hour under the hour wheel's center in the date model, restyles the wheel around it,
 * and posts an edit event only when the hour differs.
 */
package app.watermark

/**
 * Date selection callback for the hour wheel.
 */
class HourSelectCallback(private val controller: WatermarkDateController) :
    WatermarkDateController.DateScrollListener.SelectionCallback {

    override fun onItemSelected(position: Int) {
        val dateState = controller.dateState ?: return
        val wheel = dateState.hourWheel
        val newHour = wheel.getItemAt(position).value
        val model = dateState.model
        // An unchanged hour still restyles the wheel, but posts no event.
        if (model.hourOfDay == newHour) {
            DateState.centerOn(wheel, null, model.hourOfDay)
        } else {
            model.hourOfDay = newHour
            DateState.centerOn(wheel, null, model.hourOfDay)
            EditState.postEditEvent()
        }
    }
}
