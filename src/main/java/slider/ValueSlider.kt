package slider

/**
 * A value slider's change callback: the new value and the change's opcode.
 */
interface ValueSlider {
    interface OnValueChangeListener {
        fun onValueChanged(v: Float, opcode: Int)
    }
}
