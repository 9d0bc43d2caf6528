package adapter

/**
 * Item selection of a shape list: the aperture shape list hands the selected index and item to
 * its listener (EditCallbackAdapter).
 */
interface ItemSelectAdapter {
    interface OnItemSelectListener {
        fun onApertureSelected(sIdx: Int, item: Any?)
    }
}
