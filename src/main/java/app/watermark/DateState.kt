package app.watermark

import app.doublebuffer.DoubleBufferList
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel
import ui.dateselector.DateOptions
import ui.dateselector.NumberItem

/**
 * Manages all six date wheel pickers (year, month, day, hour, minute, second).
 * Syncs date data from the backing model to the wheel lists, and handles
 * day-range changes when the month changes.
 */
class DateState(parentState: WatermarkMenuState) : EditState(parentState) {

    /**
     * All wheels and the model must be assigned before refresh or syncDayRange, or access throws.
     */
    lateinit var dayWheel: DoubleBufferList<Int, NumberItem>

    lateinit var model: FrameDateModel

    lateinit var monthWheel: DoubleBufferList<Int, NumberItem>

    lateinit var hourWheel: DoubleBufferList<Int, NumberItem>

    lateinit var minuteWheel: DoubleBufferList<Int, NumberItem>

    lateinit var yearWheel: DoubleBufferList<Int, NumberItem>

    lateinit var secondWheel: DoubleBufferList<Int, NumberItem>

    @JvmField
    var dirty = false

    /**
     * Re-centers all six wheels on the current model values.
     */
    override fun refresh() {
        updateWheels()
    }

    fun updateWheels() {
        val m = model
        centerOn(yearWheel, null, m.year)
        centerOn(monthWheel, androidx.media3.common.NodeLinkIrisCallback(3), m.month)
        centerOn(dayWheel, null, m.dayOfMonth)
        centerOn(hourWheel, null, m.hourOfDay)
        centerOn(minuteWheel, null, m.minute)
        centerOn(secondWheel, null, m.second)
        // Set after every full update. Nothing in this class clears it.
        dirty = true
    }

    /**
     * Regenerates the day wheel for the current month and syncs the day value.
     * Called when the month changes.
     */
    fun syncDayRange() {
        // Replaces dayWheel with a new list, so anything still holding the old list no longer
        // tracks the day wheel.
        val days = DateOptions.DateOptionsHolder.INSTANCE.getDays(model.month)
        dayWheel = buildWheel(days)
        val m = model
        val size = dayWheel.itemCount
        // An empty day list leaves the model's day untouched and re-centers nothing.
        if (size > 0) {
            val first = dayWheel.getItemAt(0).value
            // Read once, so both bounds test the original day. For example, with range 1..30, day
            // 31 is clamped to 30.
            val dayOfMonth = m.dayOfMonth
            if (dayOfMonth < first) {
                m.dayOfMonth = first
                dirty = true
            }
            val last = dayWheel.getItemAt(size - 1).value
            if (dayOfMonth > last) {
                m.dayOfMonth = last
                dirty = true
            }
            // Uses the clamped day, so the new wheel is centered on a value it contains.
            centerOn(dayWheel, null, m.dayOfMonth)
        }
    }

    companion object {

        /**
         * Converts any Number collection into a wheel DoubleBufferList.
         * Yields an empty wheel when the source list is null.
         */
        @JvmStatic
        fun buildWheel(list: List<Number?>?): DoubleBufferList<Int, NumberItem> {
            // A null source gives an empty wheel instead of throwing.
            val wheel = DoubleBufferList<Int, NumberItem>()
            if (list == null) {
                wheel.setItems(ArrayList(), androidx.media3.common.NodeLinkReleaser(5) as app.func.Mapper<NumberItem, NumberItem>)
                return wheel
            }
            val items = ArrayList<NumberItem>()
            for (n in list) {
                // A null element throws NullPointerException. toInt truncates fractions, so 2.9
                // becomes 2.
                val intVal = n!!.toInt()
                val item = NumberItem(intVal)
                items.add(item)
            }
            wheel.setItems(items, androidx.media3.common.NodeLinkCallbacks(8) as app.func.Mapper<NumberItem, NumberItem>)
            return wheel
        }

        @JvmStatic
        fun centerOn(
            wheel: DoubleBufferList<Int, NumberItem>,
            formatter: app.func.Mapper<Int?, String>?,
            value: Int
        ) {
            val count = wheel.itemCount
            val index = wheel.indexOf(value)
            // A value not in the wheel leaves it unstyled. For example, day 31 on a 30-item wheel
            // is skipped.
            if (index < 0 || index >= count) return
            wheel.beginEdit()
            wheel.updateItems(WheelItemStyler(formatter, value, index))
            wheel.endEdit()
        }
    }
}
