package selection

/** A selectable list's adapter; [OnItemClickListener] is told the clicked position and item. */
interface SelectionAdapter {
    fun interface OnItemClickListener {
        fun onItemClick(x: Int, `object`: Any)
    }
}
