package inputpanel

/**
 * A text input panel (CancelClickListener kind 10): for input type 5 a click marks its owner's
 * action state empty or not from the text, then refreshes it.
 */
interface InputPanel {
    val inputType: Int
    val inputText: CharSequence
    val owner: Owner

    interface Owner {
        val actionState: ActionState
    }

    interface ActionState {
        var inputEmpty: Boolean
        fun refresh()
    }
}
