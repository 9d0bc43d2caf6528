/*
 * Stores the second under the second wheel's center in the date model, restyles the wheel around
 * it, and posts an edit event only when the second differs.
 */
package app.watermark

/**
 * Date selection callback for the second wheel.
 */
class SecondSelectCallback(private val controller: WatermarkDateController) :
    WatermarkDateController.DateScrollListener.SelectionCallback {

    override fun onItemSelected(position: Int) {
        val dateState = controller.dateState ?: return
        val wheel = dateState.secondWheel
        val newSecond = wheel.getItemAt(position).value
        val model = dateState.model
        // An unchanged second still restyles the wheel, but posts no event.
        if (model.second == newSecond) {
            DateState.centerOn(wheel, null, model.second)
        } else {
            model.second = newSecond
            DateState.centerOn(wheel, null, model.second)
            EditState.postEditEvent()
        }
    }
}
