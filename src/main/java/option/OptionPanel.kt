package option

/**
 * A panel of options in a list: a tap on a row hands that row's [Option] to the panel's
 * [listener].
 */
class OptionPanel {
    @JvmField
    var listener: Listener? = null

    interface Listener {
        fun onOptionSelected(option: Option)
    }

    class Option

    inner class OptionAdapter {
        val ownerPanel: OptionPanel get() = this@OptionPanel

        inner class OptionHolder {
            val ownerAdapter: OptionAdapter get() = this@OptionAdapter
        }
    }
}
