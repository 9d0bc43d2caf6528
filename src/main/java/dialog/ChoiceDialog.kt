package dialog

import java.util.function.Consumer

/**
 * A dialog of choices whose third option (app.listener3.SwitchClickListener kind 8) hands 2 to
 * onResult, if one is set.
 */
class ChoiceDialog {
    @JvmField
    var onResult: Consumer<Int>? = null
}
