/*
 * Stores the minute under the minute wheel's center in the date model, restyles the wheel around
 * it, and posts an edit event only when the minute differs.
 */
package app.watermark

/**
 * Date selection callback for the minute wheel.
 */
class MinuteSelectCallback(private val controller: WatermarkDateController) :
    WatermarkDateController.DateScrollListener.SelectionCallback {

    override fun onItemSelected(position: Int) {
        val dateState = controller.dateState ?: return
        val wheel = dateState.minuteWheel
        val newMinute = wheel.getItemAt(position).value
        val model = dateState.model
        // An unchanged minute still restyles the wheel, but posts no event.
        if (model.minute == newMinute) {
            DateState.centerOn(wheel, null, model.minute)
        } else {
            model.minute = newMinute
            DateState.centerOn(wheel, null, model.minute)
            EditState.postEditEvent()
        }
    }
}
